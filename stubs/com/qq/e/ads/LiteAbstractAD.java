// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): the base of the full-screen ads (interstitial,
// reward video): placement id, bid token, price and bid notices of the ad a load builds.
package com.qq.e.ads;

import android.content.Context;

import com.qq.e.comm.managers.BidInfo;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public abstract class LiteAbstractAD implements IBidding, AdData {
    protected final Context context;
    protected final BidInfo bid;

    protected LiteAbstractAD(Context context, String posId, String token) {
        this.context = context;
        this.bid = new BidInfo(posId, token);
    }

    /** Null when the load fills, else why not. */
    protected AdError checkLoad() {
        return com.qq.e.comm.managers.GDTAdSdk.checkLoad(bid.posId);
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
}
