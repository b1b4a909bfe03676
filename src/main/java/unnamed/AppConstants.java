/*
 * Static constants shared across the app: a debug switch, a numeric code, several strings, and a
 * background timeout of 30 × 60 × 1000 = 1,800,000 ms.
 */
package unnamed;

public final class AppConstants {

    public static final boolean DEBUG = false;

    public static final int APP_CODE = 30011;

    /**
     * Each string here is computed by StringDecoder once, when AppConstants is first initialized.
     */
    public static final String PRIMARY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SECONDARY_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String TERTIARY_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // 这些页面是否算作离开后台，由 configHint 类的方法判断
    public static final String configRoute = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configHint = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 后台停留超过该时长（毫秒）回到前台时重新打开路由页面
    public static final long configTimeoutMs = 30 * 60 * 1000L;
}
