/*
 * Reads and writes a single string under one fixed decoded key in a PreferenceStore. That store is
 * created with the application from AppBootstrap2 and a decoded name. Both methods time the store
 * call and print the elapsed time only past a fixed threshold.
 */
package unnamed;

public class SecureStore {
    private final PreferenceStore store = new PreferenceStore(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public String readValue() {
        long startTime = System.currentTimeMillis();
        String result = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548532L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void writeValue(String value) {
        long startTime = System.currentTimeMillis();
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548532L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
