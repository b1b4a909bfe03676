/*
 * Holds shared constants as static final fields only: string key names, most of them null, store
 * and key names computed through StringDecoder.decode when the class is initialized, and a few
 * flags, limits and defaults. The primitive fields set from literals are compile-time constants
 * that javac copies into each caller. The String, Integer and Long fields are not constant
 * expressions, so callers read them from this class at run time. Changing a primitive literal
 * therefore needs the calling classes recompiled, while changing any other field only needs this
 * class rebuilt.
 */
package unnamed;

/**
 * Centralized constant definitions.
 */
public final class AppConstants5 {

    /**
     * A null initializer is not a constant expression, so these String fields are never inlined
     * into callers. Any caller that passes one of them as a key to a lookup passes null.
     */
    public static final String appIdKey = null;
    /**
     * 600000 ms is 600 s, which is ten minutes.
     */
    public static final long cacheExpiryMillis = 600000L;
    public static final String deviceIdKey = null;
    public static final String uidKey = null;
    public static final String userIdKey = null;
    public static final String versionKey = null;
    public static final String sessionKey = null;
    /**
     * Literal booleans such as this one are inlined into calling classes. Flipping one takes
     * effect only in callers that are compiled again.
     */
    public static final boolean loggingEnabled = false;
    public static final String tokenKey = null;
    public static final String channelKey = null;
    public static final String regionCodeKey = null;
    public static final String langKey = null;
    public static final String timestampKey = null;
    public static final boolean debugEnabled = false;
    public static final String nicknameKey = null;
    public static final String avatarKey = null;
    public static final String phoneKey = null;
    public static final String emailKey = null;
    public static final String codeKey = null;
    public static final String countryKey = null;
    public static final String cityKey = null;
    public static final String zoneKey = null;
    public static final String addressKey = null;
    public static final String pageSizeKey = null;
    public static final String keywordKey = null;
    public static final boolean releaseMode = false;
    public static final String categoryKey = null;
    /**
     * An int compile-time constant: callers hold their own copy of 100 until they are recompiled.
     */
    public static final int maxRetryCount = 100;
    public static final String sortKey = null;
    public static final String orderKey = null;
    public static final String productIdKey = null;
    public static final String skuKey = null;
    public static final String brandKey = null;
    public static final String orderIdKey = null;
    public static final String payKey = null;
    public static final String refundKey = null;
    public static final String couponKey = null;
    public static final String pathKey = null;
    public static final String urlKey = null;
    public static final String hostKey = null;
    public static final String schemeKey = null;
    public static final String portKey = null;
    public static final String signKey = null;
    public static final String nonceKey = null;
    public static final String regionKey = null;
    /**
     * These four fields ending in 2 are null. They are separate from the decoded fields with
     * similar names below and cannot stand in for them.
     */
    public static final String cooldownKeyName2 = null;
    public static final String refreshKeyName2 = null;
    public static final String serviceKeyName2 = null;
    public static final String tokenStoreName2 = null;

    /**
     * Each of these runs a StringDecoder.decode call during class initialization, in declaration
     * order. An exception thrown by any call fails initialization of the whole class, so the first
     * access throws ExceptionInInitializerError and every later access throws
     * NoClassDefFoundError.
     */
    public static final String kvStoreName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cacheKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cooldownKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String refreshKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String authKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String logKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String listKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String detailKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sessionStoreName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String serviceKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tokenStoreName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String profileKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String addressStoreName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cartKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String orderStoreName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String payStoreName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String couponStoreName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String refundStoreName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * These fields are boxed, so comparing two of them with == compares references.
     * Integer.valueOf only guarantees shared instances for -128 to 127, and 2500000 and 202 fall
     * outside that range, so compare with equals or unbox first.
     */
    public static final Integer maxPayloadBytes = 2500000;
    public static final Long defaultTimestamp = 0L;
    public static final Integer acceptedCode = 202;
}
