/*
 * Lazily created singleton that stores one string under a fixed key in the shared PropertyStore
 * and reads it back, returning an empty string when nothing has been stored.
 */
package unnamed;

public class KeyValueStore {
    private static volatile KeyValueStore instance;
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                if (instance == null) {
                    instance = new KeyValueStore();
                }
            }
        }
        return instance;
    }

    public void setValue(String value) {
        PropertyStore.getInstance().putProperty(storageKey, value);
    }

    /**
     * Reads the same key that setValue writes.
     */
    public String getNetworkTag() {
        return PropertyStore.getInstance().getProperty(storageKey, "");
    }
}
