// Part of the GDT stand-in (see GDTAdSdk): what an ad built from a request carries (placement id, bid token, eCPM,
// extra info) and the win/loss notices it gets, logged under the tag "GDT".
package com.qq.e.comm.managers;

import android.util.Log;

import java.util.Map;

public class BidInfo {
    public final String posId;
    public final String token;
    private final int ecpm;
    private final Map<String, Object> extra;

    public BidInfo(String posId, String token) {
        this.posId = posId;
        this.token = token;
        this.ecpm = GDTAdSdk.ecpmOf(posId);
        this.extra = GDTAdSdk.extraInfo(posId);
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm / 100.0);
    }

    public Map<String, Object> getExtraInfo() {
        return extra;
    }

    public void sendWinNotification(int price) {
        Log.i("GDT", "win " + posId + " price=" + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        Log.i("GDT", "loss " + posId + " price=" + price + " reason=" + reason + " adn=" + adnId);
    }
}
