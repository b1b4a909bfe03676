// Part of the Baidu Mobads stand-in (see BDAdConfig): one content (CPU) item's material and its click/impression
// reports.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getVUrl();

    String getThumbUrl();

    int getDuration();

    int getPlayCounts();

    int getCommentCounts();

    String getHotWord();

    String getHotImageUrl();

    long getHotCount();

    String getLabel();

    String getAuthor();

    String getUpdateTime();

    boolean isNeedDownloadApp();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getBrandName();

    String getAppPublisher();

    String getAppVersion();

    void handleClick(View view);

    void onImpression(View view);
}
