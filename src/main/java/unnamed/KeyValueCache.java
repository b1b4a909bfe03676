/*
 * Reads and writes four values in an MMKV store opened by name through MmkvHelper2: a text with
 * the time it was saved, a default text, and a separate timestamp. Every public method reads the
 * wall clock before and after its work. It prints the elapsed milliseconds with a decoded message
 * only when they exceed a fixed threshold. Reads fall back to 0 or an empty string when a key is
 * absent. saveText is the only writer of the saved time, so getSavedTime reflects the last
 * saveText call.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * @description: KeyValue缓存
 * 每次访问都会统计耗时，超过阈值时输出到控制台
 */
public class KeyValueCache {

    /**
     * The store name and the four keys are decoded once, at class initialization. textKey and
     * timeKey are written together by saveText, while longKey holds a timestamp saved on its own.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String textKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String timeKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String longKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String defaultTextKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 获取保存的时间
     *
     * @return 时间
     */
    public static long getSavedTime() {
        // The measured span includes the getStore call, which times itself as well. A slow open
        // can therefore be reported twice, once by getStore and once here.
        final long startL = System.currentTimeMillis();
        // Returns 0 when saveText has never run.
        final long result = getStore().getLong(timeKey, 0);
        final long endL = System.currentTimeMillis() - startL;
        // Elapsed milliseconds are compared against a fixed threshold. Only when it is exceeded is
        // a line printed, starting with the elapsed value followed by the decoded message.
        if (endL > 1702374548469L) {
            System.out.println(endL + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 获取保存的文本缓存
     *
     * @return 缓存文本
     */
    public static String getSavedText() {
        final long startL = System.currentTimeMillis();
        // An empty string comes back both when nothing was saved and when an empty text was saved,
        // so callers cannot tell the two apart.
        final String result = getStore().getString(textKey, "");
        final long endL = System.currentTimeMillis() - startL;
        if (endL > 1702374548469L) {
            System.out.println(endL + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 保存文本缓存及保存时间
     *
     * @param text 文本
     */
    public static void saveText(final String text) {
        final long startL = System.currentTimeMillis();
        // The text is written before its time, and each write opens the store through its own
        // getStore call. The stored time is read after the text write; for example, a call
        // starting at 1000 ms whose text write takes 5 ms stores about 1005.
        getStore().encode(textKey, text);
        getStore().encode(timeKey, System.currentTimeMillis());
        final long endL = System.currentTimeMillis() - startL;
        if (endL > 1702374548469L) {
            System.out.println(endL + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 获取保存的默认文本
     *
     * @return 默认文本
     */
    public static String getDefaultText() {
        final long startL = System.currentTimeMillis();
        // Reads what saveDefaultText wrote, or an empty string if it never ran. This value is
        // independent of the text stored by saveText.
        final String result = getStore().getString(defaultTextKey, "");
        final long endL = System.currentTimeMillis() - startL;
        if (endL > 1702374548469L) {
            System.out.println(endL + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 获取mmkv的实例
     *
     * @return mmkv
     */
    public static MMKV getStore() {
        final long startL = System.currentTimeMillis();
        // The store is obtained by name on every call, so each accessor here goes through
        // MmkvHelper2.openStore. Whether an instance is reused is decided there.
        final MMKV result = MmkvHelper2.openStore(storeName);
        final long endL = System.currentTimeMillis() - startL;
        if (endL > 1702374548469L) {
            System.out.println(endL + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 保存默认文本
     *
     * @param defaultText 默认文本
     */
    public static void saveDefaultText(final String defaultText) {
        final long startL = System.currentTimeMillis();
        // Overwrites any previous default text and, unlike saveText, records no time with it.
        getStore().encode(defaultTextKey, defaultText);
        final long endL = System.currentTimeMillis() - startL;
        if (endL > 1702374548469L) {
            System.out.println(endL + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 保存时间戳
     *
     * @param timestamp 时间
     */
    public static void saveTimestamp(final long timestamp) {
        final long startL = System.currentTimeMillis();
        // Stores the caller's value unchanged under longKey and leaves the time written by
        // saveText untouched.
        getStore().encode(longKey, timestamp);
        final long endL = System.currentTimeMillis() - startL;
        if (endL > 1702374548469L) {
            System.out.println(endL + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 获取保存的时间戳
     *
     * @return 时间戳
     */
    public static long getTimestamp() {
        final long startL = System.currentTimeMillis();
        // Returns 0 when saveTimestamp has never run.
        final long result = getStore().getLong(longKey, 0);
        final long endL = System.currentTimeMillis() - startL;
        if (endL > 1702374548469L) {
            System.out.println(endL + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
