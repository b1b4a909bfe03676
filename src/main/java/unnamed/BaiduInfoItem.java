/*
 * Adapts one Baidu content entry (a BaiduInfoData) into a list item that a multi-type adapter can
 * show. Almost every getter passes straight through to the wrapped data. getItemType reads the
 * underlying native ad data to choose a video, single-image or multi-image layout. Clicks and
 * impressions go back to the wrapped data, and clicks are also passed to the Sensors Data tracker.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yao.guang.content.baidu.BaiduInfoData;
import com.yao.guang.content.base.ContentType;
import com.yao.guang.content.base.info.InfoData;
import com.yao.guang.content.base.info.InfoType;

import java.util.List;

public class BaiduInfoItem implements MultiItemEntity, InfoData {
    /**
     * These three values are the only results getItemType returns, and the adapter uses them to
     * pick a layout.
     */
    public static final int TYPE_MULTI_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_SINGLE_IMAGE = 2;
    /**
     * The single source for every getter, so the item holds no copied state of its own.
     */
    private final BaiduInfoData data;

    public BaiduInfoItem(BaiduInfoData data) {
        this.data = data;
    }

    public String getTitle() {
        return data.getTitle();
    }

    public InfoType getInfoType() {
        return data.getInfoType();
    }

    public List<String> getImages() {
        return data.getImages();
    }

    public List<String> getSmallImages() {
        return data.getSmallImages();
    }

    public String getHotTitle() {
        return data.getHotTitle();
    }

    public String getHotImage() {
        return data.getHotImage();
    }

    public long getHotCount() {
        return data.getHotCount();
    }

    public String getLabel() {
        return data.getLabel();
    }

    public String getAuthor() {
        return data.getAuthor();
    }

    public String getUpdateTime() {
        return data.getUpdateTime();
    }

    public int getCommentCount() {
        return data.getCommentCount();
    }

    public int getVideoPlayCount() {
        return data.getVideoPlayCount();
    }

    public String getVideoThumbImage() {
        return data.getVideoThumbImage();
    }

    public boolean isAppDownload() {
        return data.isAppDownload();
    }

    public String getAppPackageName() {
        return data.getAppPackageName();
    }

    public String getAppPermissionUrl() {
        return data.getAppPermissionUrl();
    }

    public String getAppBrandName() {
        return data.getAppBrandName();
    }

    public String getAppPublisher() {
        return data.getAppPublisher();
    }

    public String getAppVersion() {
        return data.getAppVersion();
    }

    public String getAppPrivacyUrl() {
        return data.getAppPrivacyUrl();
    }

    public int getVideoDuration() {
        return data.getVideoDuration();
    }

    public BaiduInfoData getData() {
        return data;
    }

    /**
     * getmNative() and its getType() must not be null here, or equals throws a
     * NullPointerException. Video wins first: either the type matches the first decoded string, or
     * it matches the second one and a video URL is present. Otherwise the image counts decide, and
     * three or more in either list is checked before exactly one. So small=1 with images=3 gives
     * TYPE_MULTI_IMAGE, small=2 with images=1 gives TYPE_SINGLE_IMAGE, and null lists or counts of
     * 0 or 2 fall back to TYPE_MULTI_IMAGE.
     */
    @Override
    public int getItemType() {
        IBasicCPUData nativeData = data.getmNative();
        String type = nativeData.getType();
        List<String> images = nativeData.getImageUrls();
        List<String> smallImages = nativeData.getSmallImageUrls();
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty(nativeData.getVUrl()))) {
            return TYPE_VIDEO;
        }
        if((smallImages != null && smallImages.size() >= 3) || (images != null && images.size() >= 3)){
            return TYPE_MULTI_IMAGE;
        } else if ((smallImages != null && smallImages.size() == 1) || (images != null && images.size() == 1)){
            return TYPE_SINGLE_IMAGE;
        } else {
            return TYPE_MULTI_IMAGE;
        }
    }

    @SensorsDataInstrumented
    public void onItemClick(View view) {
        // The wrapped data handles the click before the view click is reported to Sensors Data.
        data.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void onItemImpression(View view) {
        data.onImpression(view);
    }

    public ContentType getContentType() {
        return data.getType();
    }
}
