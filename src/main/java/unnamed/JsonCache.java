/*
 * Keeps one JSON object as a string in a preference store and parses it back on each read.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCache {

    private final PreferenceStore storage = new PreferenceStore(AppBootstrap2.getApplication(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject getJson() {
        final JSONObject result;

        final String content = this.storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty stored string yields a fresh empty object.
        if (TextUtils.isEmpty(content)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparseable content returns null rather than an empty object, so callers must
                // handle null.
                return null;
            }

        }

        return result;
    }

    public void saveJson(JSONObject json) {
        // Overwrites the whole stored string; a null json throws before anything is written.
        this.storage.putString(StringDecoder.decode(new byte[]{},
                new byte[]{}), json.toString());
    }

}
