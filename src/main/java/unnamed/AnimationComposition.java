/*
 * Lottie composition built directly from a JSON object. Parse errors reach the caller as
 * JSONException.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动画数据（Lottie）
 */
public class AnimationComposition extends LottieComposition {

    public AnimationComposition(JSONObject json) throws JSONException {
        super(json);
    }
}
