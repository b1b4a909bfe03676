/*
 * Collects fixed app-wide settings: a debug switch, a numeric version code, and string constants
 * for endpoints, keys, identifiers and labels. Each string is produced by StringDecoder.decode
 * while the class initializes, so decoding runs once, on first use of the class.
 */
package unnamed;

public final class AppConstants4 {

    /**
     * Compile-time constant, so callers inline it; changing it needs those callers recompiled too.
     */
    public static final boolean DEBUG_MODE = false;

    /**
     * Also inlined at compile time, unlike the decoded strings below, which are read at run time.
     */
    public static final int VERSION_CODE = 5000002;


    public static final String BASE_URL = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String API_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String AD_CONFIG_URL = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String REPORT_URL = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String PRIVACY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String TERMS_URL = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String USER_AGENT = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String APP_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SDK_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}
