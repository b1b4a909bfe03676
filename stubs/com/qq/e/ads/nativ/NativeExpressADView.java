// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): an express ad view built from the request.
// render() draws a text line and a close mark; once on screen the view is exposed, a tap on it is a click, a tap
// on its × closes it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.BidInfo;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private final BidInfo bid;
    /**
     * The size is kept but never applied to the layout, unlike the GDT SDK, which renders the ad
     * at the requested ADSize.
     */
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;
    private boolean exposed;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, String posId, String token,
                        NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.bid = new BidInfo(posId, token);
        this.size = size;
        this.listener = listener;
        setOnClickListener(v -> {
            if (rendered && !destroyed) {
                listener.onADClicked(this);
            }
        });
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return bid.getECPM();
            }

            @Override
            public String getECPMLevel() {
                return bid.getECPMLevel();
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return bid.getExtraInfo();
    }

    /**
     * This draws a placeholder text line in place of the ad creative that the GDT SDK would
     * render.
     */
    public void render() {
        GDTAdSdk.post(() -> {
            if (destroyed || rendered) {
                return;
            }
            rendered = true;
            TextView text = new TextView(getContext());
            text.setText("GDT express ad " + bid.posId);
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.LTGRAY);
            text.setGravity(Gravity.CENTER);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView close = new TextView(getContext());
            close.setText("\u00d7");
            close.setTextColor(Color.BLACK);
            close.setOnClickListener(v -> {
                listener.onADClosed(this);
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
            listener.onRenderSuccess(this);
            if (isAttachedToWindow()) {
                expose();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered) {
            GDTAdSdk.post(this::expose);
        }
    }

    private void expose() {
        if (!exposed && !destroyed) {
            exposed = true;
            listener.onADExposure(this);
        }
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
        destroyed = true;
        removeAllViews();
    }
}
