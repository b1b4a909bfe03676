/*
 * Holds static configuration constants: three strings produced once by StringDecoder.decode when
 * the class initializes, an integer version code, and a debug switch that is off.
 */
package unnamed;

public final class AdConstants3 {

    public static final String SERVER_URL =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public static final String APP_KEY =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CHANNEL_ID =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int SDK_VERSION_CODE = 3000001;

    /**
     * 是否打开调试模式。
     */
    public static final boolean DEBUG = false;
}
