/*
 * Holds a fixed set of string keys, each produced at run time by StringDecoder.decode from two
 * byte arrays instead of being written as a literal.
 */
package unnamed;

/**
 * These fields are implicitly public static final. Their values are method results, not
 * compile-time constants, so the first read of any key initializes the interface and runs every
 * decode call once, in declaration order. Later reads return the stored strings without decoding
 * again.
 */
public interface ConfigKeys3 {
    String KEY_ALPHA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_BETA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_GAMMA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_DELTA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_EPSILON = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_ZETA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_ETA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_THETA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_IOTA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_KAPPA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_LAMBDA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_MU = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_NU = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_XI = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_OMICRON = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_PI = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_RHO = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SIGMA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_TAU = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_UPSILON = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_PHI = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_CHI = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
