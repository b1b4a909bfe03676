/*
 * Keeps one on/off flag in a PreferenceStore opened on the application under a decoded name.
 * isEnabled and setEnabled read and write the same decoded boolean key. Both time the store call
 * and print the time only above a fixed threshold.
 */
package unnamed;

public class Prefs {

    private final PreferenceStore prefs;

    public Prefs() {
        prefs = new PreferenceStore(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        // The default of true means the flag reads as on until setEnabled(false) has been stored.
        boolean e = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return e;
    }

    public void setEnabled(boolean enabled) {
        long start = System.currentTimeMillis();
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
