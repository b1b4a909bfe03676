// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): reward video load and show events.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    /** The reward is granted; with server-side verification the map holds the transaction id ("transId"). */
    void onReward(Map<String, Object> info);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
