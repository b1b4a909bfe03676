/*
 * Returns the text between a decoded start marker and a decoded end marker, falling back to the
 * last end marker or to the rest of the string.
 */
package unnamed;

public class MarkerParser {

    public static String extractBetweenMarkers(String fullHtml) {
        int startIndex = fullHtml.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex != -1) {
            int endIndex = fullHtml.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endIndex != -1) {
                // Content starts a fixed six characters past the start marker's index, e.g. a
                // marker found at 10 gives content from 16.
                int contentStart = startIndex + 6;
                if (contentStart < endIndex) {
                    return fullHtml.substring(contentStart, endIndex);
                } else {
                    int lastEndIndex = fullHtml.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (lastEndIndex != -1 && contentStart < lastEndIndex) {
                        return fullHtml.substring(contentStart, lastEndIndex);
                    }
                }
            }

            // Fallback: return everything after start marker
            return fullHtml.substring(startIndex + 6);
        }
        // Null means the start marker was not found.
        return null;
    }
}
