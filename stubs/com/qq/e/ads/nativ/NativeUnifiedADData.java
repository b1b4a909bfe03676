// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): a native image ad built from the request. Bound
// to a container it is exposed once the container is on screen; a tap on a bound view is a click (on an app ad the
// click marks its app downloaded, for the open/install dialog).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.BidInfo;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData implements IBidding, AdData {
    private static final String RES = "android.resource://android/";
    private final BidInfo bid;
    private final String appPackage;
    private NativeADEventListener eventListener;
    private boolean exposed;
    private boolean destroyed;

    public NativeUnifiedADData(String posId, String token) {
        this.bid = new BidInfo(posId, token);
        this.appPackage = GDTAdSdk.appPackageOf(posId);
    }

    public String getTitle() {
        return "GDT ad " + bid.posId;
    }

    public String getDesc() {
        return "An ad for placement " + bid.posId;
    }

    public String getIconUrl() {
        return RES + android.R.drawable.sym_def_app_icon;
    }

    public String getImgUrl() {
        return RES + android.R.drawable.ic_menu_gallery;
    }

    /**
     * The list is always empty here, unlike the GDT SDK, which fills it for ads with several
     * images.
     */
    public List<String> getImgList() {
        return Collections.emptyList();
    }

    /** 1: image ad (these ads have no video) */
    public int getAdPatternType() {
        return 1;
    }

    public boolean isAppAd() {
        return appPackage != null;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return appPackage == null ? null : new NativeUnifiedADAppMiitInfo(appPackage);
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /**
     * logoParams is ignored here, unlike the GDT SDK, which uses it to place the ad logo in the
     * container.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> onClicked());
            }
        }
        if (container.isAttachedToWindow()) {
            GDTAdSdk.post(this::onExposed);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    onExposed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /** A video ad would play in the view; these ads are image ads, so nothing plays. */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
    }

    private void onExposed() {
        if (!exposed && !destroyed && eventListener != null) {
            exposed = true;
            eventListener.onADExposed();
        }
    }

    private void onClicked() {
        if (destroyed) {
            return;
        }
        if (appPackage != null) {
            GDTAdSdk.getGDTAdManger().onAppDownloaded(appPackage);
        }
        if (eventListener != null) {
            eventListener.onADClicked();
        }
    }

    @Override
    public int getECPM() {
        return bid.getECPM();
    }

    @Override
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

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
