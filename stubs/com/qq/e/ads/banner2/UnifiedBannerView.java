// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): a banner view. A load shows a text line built
// from the request; once the view is on screen it is exposed, a tap on it is a click, a tap on its × closes it.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.BidInfo;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Unlike the GDT SDK, this banner fetches no creative from servers: a load adds a local text line
 * and close mark, and exposure is reported on attach.
 */
public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final UnifiedBannerADListener listener;
    private final BidInfo bid;
    private int refresh;
    private boolean loaded;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        super(activity);
        this.listener = listener;
        this.bid = new BidInfo(posId, token);
        setOnClickListener(v -> {
            if (loaded) {
                listener.onADClicked();
            }
        });
    }

    /**
     * The interval is only stored; nothing refreshes the banner here, while in the GDT SDK it sets
     * how often the banner rotates.
     */
    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void loadAD() {
        GDTAdSdk.post(() -> {
            AdError error = GDTAdSdk.checkLoad(bid.posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            TextView text = new TextView(getContext());
            text.setText("GDT banner " + bid.posId);
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.LTGRAY);
            text.setGravity(Gravity.CENTER);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView close = new TextView(getContext());
            close.setText("\u00d7");
            close.setTextColor(Color.BLACK);
            close.setOnClickListener(v -> {
                destroy();
                listener.onADClosed();
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
            listener.onADReceive();
            if (isAttachedToWindow()) {
                expose();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            GDTAdSdk.post(this::expose);
        }
    }

    private void expose() {
        if (!exposed && getVisibility() == View.VISIBLE) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public int getECPM() {
        return bid.getECPM();
    }

    public String getECPMLevel() {
        return bid.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return bid.getExtraInfo();
    }

    @Override
    public void sendWinNotification(int price) {
        bid.sendWinNotification(price);
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        bid.sendLossNotification(price, reason, adnId);
    }

    public void destroy() {
        loaded = false;
        removeAllViews();
    }
}
