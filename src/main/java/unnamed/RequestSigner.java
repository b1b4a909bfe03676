/*
 * Declares one operation that turns a non-null map of request parameters into a signature string;
 * the nested KeyConstants holds five string constants, each decoded once when the interface
 * initializes.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public interface RequestSigner {
    String buildSignature(@NonNull Map<String, String> params);

    interface KeyConstants {
        String keyOne = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFive = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
