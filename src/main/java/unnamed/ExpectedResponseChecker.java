/*
 * Decides whether a JSON string can be handled by checking that one string field equals a fixed
 * expected value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 检查 JSON 数据中的指定字段是否为预期值
 */
public class ExpectedResponseChecker extends ChainedAdHandler {

    /**
     * Returns true only for parseable JSON whose field is non-empty and equal to the expected
     * value; every other input returns false.
     */
    @Override
    public boolean canHandle(Context context, String content) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject(content);
            // optString gives an empty string when the field is absent, and the isEmpty check
            // below turns that into false.
            String style = obj.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (!TextUtils.isEmpty(style) && style.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548440L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
                return true;
            }
        } catch (Exception e) {
            // Invalid JSON is caught here and its stack trace printed, and the method then falls
            // through to return false.
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548440L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        return false;
    }
}
