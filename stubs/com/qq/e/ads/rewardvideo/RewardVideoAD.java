// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): a reward video. A show plays the viewer's watch
// on the main looper: shown, exposed, clicked, the video completed, the reward granted (with a transaction id and
// the server-side verification's user id and custom data), closed. An ad shows once.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;
    /**
     * The flag is stored but unused here, unlike the GDT SDK, where it decides whether the video
     * plays with sound.
     */
    private final boolean volumeOn;
    private ServerSideVerificationOptions verificationOptions;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        super(context, posId, token);
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        GDTAdSdk.post(() -> {
            AdError error = checkLoad();
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return loaded && !shown;
    }

    public void showAD(Activity activity) {
        if (!isValid()) {
            GDTAdSdk.post(() -> listener.onError(new AdError(4014, loaded ? "ad already shown" : "ad not loaded")));
            return;
        }
        shown = true;
        GDTAdSdk.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            // The click fires on every show without a tap, unlike the GDT SDK, which reports one
            // only when the viewer taps.
            listener.onADClick();
            listener.onVideoComplete();
            Map<String, Object> info = new HashMap<>();
            info.put("transId", UUID.randomUUID().toString());
            if (verificationOptions != null) {
                info.put("userId", verificationOptions.getUserId());
                info.put("customData", verificationOptions.getCustomData());
            }
            android.util.Log.i("GDT", "reward " + bid.posId + " " + info);
            listener.onReward(info);
            listener.onADClose();
        });
    }
}
