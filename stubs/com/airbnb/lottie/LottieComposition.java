// Stand-in for Lottie's LottieComposition (Lottie's AAR needs AppCompat, which is not served, and its own R):
// an animation's size and timing, read from its Bodymovin JSON; its layers are not kept, as there is no renderer.
package com.airbnb.lottie;

import org.json.JSONException;
import org.json.JSONObject;

public class LottieComposition {

    private final int width;
    private final int height;
    private final float frameRate;
    private final float startFrame;
    private final float endFrame;

    public LottieComposition(JSONObject json) throws JSONException {
        width = json.getInt("w");
        height = json.getInt("h");
        frameRate = (float) json.getDouble("fr");
        startFrame = (float) json.getDouble("ip");
        endFrame = (float) json.getDouble("op");
        if (frameRate <= 0 || endFrame < startFrame) {
            throw new JSONException("bad timing: fr " + frameRate + ", ip " + startFrame + ", op " + endFrame);
        }
    }

    /** In milliseconds. */
    public long getDuration() {
        return (long) ((endFrame - startFrame) / frameRate * 1000);
    }

    @Override
    public String toString() {
        return "LottieComposition " + width + "x" + height + ", " + getDuration() + " ms";
    }
}
