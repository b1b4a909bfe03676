/*
 * Converts loosely typed values into Boolean, Double, Long, Integer or String, and builds or
 * checks for JSONException errors. Each converter accepts the exact boxed type, any other Number,
 * or a String to parse, and returns null when conversion fails. Callers therefore cannot tell a
 * null input from an unconvertible one.
 */
package unnamed;

import org.json.JSONException;

public class JsonValues {


    public static Boolean toBoolean ( final Object value ) {
        if ( value instanceof Boolean ) {
            return (Boolean) value;
        } else if ( value instanceof String ) {
            final String stringValue = (String) value;
            // The string is matched case-insensitively against two decoded words: the first gives
            // true and the second false. Any other string, any other type, or null gives null.
            if ( StringDecoder.decode (new byte[]{}, new byte[]{}).equalsIgnoreCase(stringValue) ) {
                return true;
            } else if ( StringDecoder.decode (new byte[]{}, new byte[]{}).equalsIgnoreCase(stringValue) ) {
                return false;
            }
        }
        return null;
    }


    public static Double toDouble ( final Object value ) {
        if ( value instanceof Double ) {
            return (Double) value;
        } else if ( value instanceof Number ) {
            return ((Number) value).doubleValue();
        } else if ( value instanceof String ) {
            try {
                // Double.valueOf trims surrounding whitespace and accepts forms such as NaN and
                // Infinity, so a non-finite result can come back here; checkFinite rejects those.
                return Double.valueOf((String) value);
            } catch ( final NumberFormatException e ) {
                return null;
            }
        }
        return null;
    }


    public static Long toLong ( final Object value ) {
        if ( value instanceof Long ) {
            return (Long) value;
        } else if ( value instanceof Number ) {
            return ((Number) value).longValue();
        } else if ( value instanceof String ) {
            try {
                // The string is parsed as a double and then cast, so fractions truncate toward
                // zero ("3.9" gives 3, "-2.5" gives -2). NaN gives 0, out-of-range values clamp to
                // Long bounds, and integers above 2^53 may lose precision.
                return (long) Double.parseDouble((String) value);
            } catch ( final NumberFormatException ignored ) {
            }
        }
        return null;
    }


    public static Integer toInteger ( final Object value ) {
        if ( value instanceof Integer ) {
            return (Integer) value;
        } else if ( value instanceof Number ) {
            // intValue keeps only the low 32 bits of a Long (4294967297L gives 1), while the
            // string path below clamps to Integer bounds instead.
            return ((Number) value).intValue();
        } else if ( value instanceof String ) {
            try {
                return (int) Double.parseDouble((String) value);
            } catch ( final NumberFormatException ignored ) {
            }
        }
        return null;
    }


    public static String toStringValue ( final Object value ) {
        if ( value instanceof String ) {
            return (String) value;
        } else if ( value != null ) {
            return String.valueOf(value);
        }
        return null;
    }


    public static double checkFinite ( final double value ) throws JSONException {
        // Rejects NaN and both infinities, which JSON numbers cannot represent. Finite values,
        // including zero and negative zero, pass through unchanged.
        if ( Double.isInfinite(value) || Double.isNaN(value) ) {
            throw new JSONException(StringDecoder.decode (new byte[]{}, new byte[]{}) + value);
        }
        return value;
    }


    // Always throws; the return type lets callers write "throw newTypeMismatch(...)".
    public static JSONException newTypeMismatch ( final Object name, final Object value, final String targetType ) throws JSONException {
        if ( value == null ) {
            // With no value the message can only name the key; otherwise it also reports the
            // value, its runtime class and the wanted type.
            throw new JSONException(StringDecoder.decode (new byte[]{}, new byte[]{}) + name + StringDecoder.decode (new byte[]{}, new byte[]{}));
        } else {
            throw new JSONException(StringDecoder.decode (new byte[]{}, new byte[]{}) + value + StringDecoder.decode (new byte[]{}, new byte[]{}) + name + StringDecoder.decode (new byte[]{}, new byte[]{}) + value.getClass().getName() + StringDecoder.decode (new byte[]{}, new byte[]{}) + targetType);
        }
    }


    // Always throws; the return type lets callers write "throw newValueMismatch(...)".
    public static JSONException newValueMismatch ( final Object value, final String targetType ) throws JSONException {
        if ( value == null ) {
            // Builds the same messages as newTypeMismatch, but without a key name.
            throw new JSONException(StringDecoder.decode (new byte[]{}, new byte[]{}));
        } else {
            throw new JSONException(StringDecoder.decode (new byte[]{}, new byte[]{}) + value + StringDecoder.decode (new byte[]{}, new byte[]{}) + value.getClass().getName() + StringDecoder.decode (new byte[]{}, new byte[]{}) + targetType);
        }
    }


}
