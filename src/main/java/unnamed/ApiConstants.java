/*
 * Groups shared constants: three numeric result codes and several string keys, each string
 * computed once by StringDecoder.decode when its nested interface is first initialized.
 */
package unnamed;

public interface ApiConstants {

    /**
     * Interface fields are implicitly public, static and final, so these codes cannot be
     * reassigned.
     */
    interface ResultCodes {
        public static int CODE_0 = 0;

        public static int CODE_1 = 1;

        public static int CODE_2 = 2;
    }

    interface UrlKeys {
        String URL_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StringKeys {
        public static String KEY_0 = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static String KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
