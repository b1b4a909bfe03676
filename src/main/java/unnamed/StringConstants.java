/*
 * Holds six fixed integer codes and eighteen String constants, each String produced by
 * StringDecoder.decode when the class is first initialized. The strings are not compile-time
 * constants, so readers load them at run time, and an exception thrown by decode surfaces as an
 * ExceptionInInitializerError during that initialization.
 */
package unnamed;

public class StringConstants {
    
    // Numeric codes
    public static final int code507 = 507;
    /**
     * The int codes are compile-time constants, so classes that use them get the value copied in
     * at compile time; changing one requires recompiling those users.
     */
    public static final int code506 = 506;
    /**
     * This is the only negative code among them.
     */
    public static final int codeMinus500 = -500;
    public static final int code515 = 515;
    public static final int code701 = 701;
    public static final int code503 = 503;

    // Encoded strings
    public static final String textKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * Each key is decoded once and shared; every read returns the same String instance for the
     * life of the class.
     */
    public static final String textKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static final String textKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
