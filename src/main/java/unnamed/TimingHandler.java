/*
 * Overrides reportEvent from AbstractServiceHolder so that it records nothing: it measures only
 * its own near-zero run time and prints it past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class TimingHandler extends AbstractServiceHolder {

    @Override
    public void reportEvent(Context context, String eventId, JSONObject data) {
        long timestampStr = System.currentTimeMillis();
        timestampStr = System.currentTimeMillis() - timestampStr;
        if (timestampStr > 1702374548637L) {
            System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
