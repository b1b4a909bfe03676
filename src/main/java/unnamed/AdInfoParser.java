/*
 * Pulls ad fields out of a string map: the constructor picks three values by key, then splits one
 * of them into segments and turns each segment with a known prefix into a URL. A URL's prefix is
 * removed and, when unwrap is true, a leading marker and its last character are cut off too. All
 * parsing happens once in the constructor, and the getters only return what it stored.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class AdInfoParser {
    private String adTitle;
    private String extraData;
    private String packageName;
    private String clickUrl;
    private String imageUrl;
    private String iconUrl;
    private String trackUrl;

    public AdInfoParser(Map<String, String> params, boolean unwrap) {
        // A null map leaves every field null, so every getter returns null.
        if (params == null) {
            return;
        }

        // Keys that match none of the three names are ignored; a map holds each key once, so each
        // field is assigned at most once.
        for (String key : params.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adTitle = params.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                extraData = params.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                packageName = params.get(key);
            }
        }

        // A missing extra-data value gives an empty array, so the loop below never runs and all
        // four URL fields stay null.
        String[] arr = extraData == null ? new String[0] : extraData.split(StringDecoder.decode(new byte[]{0XB}, new byte[]{}));
        for (String s : arr) {
            // Prefixes are tested in this order and only the first match is stored; a later
            // segment with the same prefix overwrites an earlier one.
            if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                clickUrl = stripWrapper(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), unwrap);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                imageUrl = stripWrapper(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), unwrap);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                iconUrl = stripWrapper(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), unwrap);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                trackUrl = stripWrapper(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), unwrap);
            }
        }
    }

    // Drops a leading marker and the last character when unwrapping is requested
    private String stripWrapper(String url, boolean unwrap) {
        if (unwrap && !TextUtils.isEmpty(url)) {
            // replaceFirst reads its first argument as a regular expression, so the marker is
            // matched as a pattern rather than as literal text.
            if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                url = url.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Exactly one trailing character is cut, however long the matched suffix is.
                url = url.substring(0, url.length() - 1);
            }
        }
        return url;
    }

    /**
     * Prefix comes first and the segment second; callers call this only after startsWith
     * succeeded, so the start index is always within the string.
     */
    private String removePrefix(String prefix, String url) {
        return url.substring(prefix.length(), url.length());
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getExtraData() {
        return extraData;
    }

    @Override
    public String toString() {
        // Includes the icon URL, title, package name and extra data, but not the click, image or
        // track URLs.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                iconUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                adTitle + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                extraData + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
