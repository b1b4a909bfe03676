/*
 * Wraps one Baidu content SDK item and exposes its fields through getters that call straight into
 * the SDK object, so nothing is cached. The caller supplies whether the item is news or an ad, yet
 * getType reports INFO for both. Click and impression events are forwarded to the SDK together
 * with the view the item is shown in.
 */
package com.yao.guang.content.baidu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.yao.guang.content.base.ContentType;
import com.yao.guang.content.base.info.InfoType;

import java.util.List;

/**
 * 百度内容联盟返回的一条资讯（或穿插的广告），字段都取自 SDK 的 IBasicCPUData
 */
public class BaiduInfoData {
    /**
     * Never null-checked; every getter dereferences it, so a null passed to the constructor fails
     * on first use.
     */
    private final IBasicCPUData mNative;
    private final InfoType infoType;

    public BaiduInfoData(IBasicCPUData nativeData, InfoType infoType) {
        this.mNative = nativeData;
        this.infoType = infoType;
    }

    public IBasicCPUData getmNative() {
        return mNative;
    }

    public InfoType getInfoType() {
        return infoType;
    }

    /**
     * Always INFO; use getInfoType to tell news from ads.
     */
    public ContentType getType() {
        return ContentType.INFO;
    }

    public String getTitle() {
        return mNative.getTitle();
    }

    public List<String> getImages() {
        return mNative.getImageUrls();
    }

    public List<String> getSmallImages() {
        return mNative.getSmallImageUrls();
    }

    /**
     * Maps the hot title to the SDK's hot word.
     */
    public String getHotTitle() {
        return mNative.getHotWord();
    }

    public String getHotImage() {
        return mNative.getHotImageUrl();
    }

    public long getHotCount() {
        return mNative.getHotCount();
    }

    public String getLabel() {
        return mNative.getLabel();
    }

    public String getAuthor() {
        return mNative.getAuthor();
    }

    public String getUpdateTime() {
        return mNative.getUpdateTime();
    }

    /**
     * The name differs from the SDK getter getCommentCounts, and likewise for play counts below.
     */
    public int getCommentCount() {
        return mNative.getCommentCounts();
    }

    public int getVideoPlayCount() {
        return mNative.getPlayCounts();
    }

    public String getVideoThumbImage() {
        return mNative.getThumbUrl();
    }

    public int getVideoDuration() {
        return mNative.getDuration();
    }

    /**
     * True when the SDK marks the item as needing an app download; the app getters below describe
     * that app.
     */
    public boolean isAppDownload() {
        return mNative.isNeedDownloadApp();
    }

    public String getAppPackageName() {
        return mNative.getAppPackageName();
    }

    public String getAppPermissionUrl() {
        return mNative.getAppPermissionUrl();
    }

    public String getAppBrandName() {
        return mNative.getBrandName();
    }

    public String getAppPublisher() {
        return mNative.getAppPublisher();
    }

    public String getAppVersion() {
        return mNative.getAppVersion();
    }

    public String getAppPrivacyUrl() {
        return mNative.getAppPrivacyUrl();
    }

    public void onClick(View view) {
        mNative.handleClick(view);
    }

    /**
     * Hands the displayed view to the SDK so it can record the impression.
     */
    public void onImpression(View view) {
        mNative.onImpression(view);
    }
}
