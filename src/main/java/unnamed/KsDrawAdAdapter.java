/*
 * Loads one draw ad from the ad SDK as a bidding source and shows its view inside the view model's
 * container. onBidStart requests ads through the SDK load manager. The first non-null result is
 * stored in ksDrawAd, its media extras are applied, and a listener is attached that forwards
 * clicks and shows to adListener. An empty result or an SDK error hands over to the next loader
 * and reports the failure. showAd and fetchAdData both depend on ksDrawAd having been set by a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdAdapter extends KsBiddingAd {
    /**
     * Set only in onDrawAdLoad on success and null until then, which makes showAd do nothing.
     */
    private KsDrawAd ksDrawAd;
    /**
     * Kept as a field so showAd can reattach the same listener before adding the view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdAdapter(Context context, AbstractAdLoader loader, PositionConfigBean.PositionConfigItem data, AdListener3 listener, AdViewModel viewModel, String positionId) {
        super(context, loader, data, listener, viewModel, positionId);
    }

    @Override
    public void onBidStart() {
        runWhenSdkReady(() -> {
            requestDrawAd();
        });
    }

    /**
     * 请求 Draw 广告
     */
    private void requestDrawAd() {
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> unifiedDrawAdList) {
                Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first entry is ever used, and a null list, an empty list or a null
                // first entry all count as a failed load. For example, a result of [null, adB]
                // takes the failure branch even though adB exists.
                if (unifiedDrawAdList != null && unifiedDrawAdList.size() > 0 && unifiedDrawAdList.get(0) != null) {
                    ksDrawAd = unifiedDrawAdList.get(0);
                    applyExtras(ksDrawAd.getMediaExtraInfo());
                    // Clicks and shows are forwarded to adListener, while the video playback
                    // callbacks below only write a log line.
                    interactionListener = new KsDrawAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShow();
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayError() {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayPause() {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayResume() {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayStart() {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    };
                    ksDrawAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        // The ad is marked loaded only when a listener is present; otherwise the
                        // ad is stored but no loaded state is set.
                        markLoaded();
                    }
                } else {
                    // Moves on to the next loader first, then reports the failure for this one.
                    loadNext();
                    reportLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int i, String s) {
                Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                // The failure reason starts with the SDK's numeric error code and ends with its
                // message.
                reportLoadFailure(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }
        });
    }

    /**
     * 通过反射读取广告模板中的首条广告信息
     */
    @Override
    public Object fetchAdData() throws Throwable {
        // Reads a private field declared on the SDK's concrete draw-ad class by reflection.
        // getDeclaredField throws if that exact class does not declare the field, and the
        // exception propagates through the throws clause.
        Class<?> clazz = ksDrawAd.getClass();
        Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate tmpl = (AdTemplate) field.get(ksDrawAd);
        // Returns the template's first ad info, or null when the template is null or its list is
        // empty.
        return tmpl != null && tmpl.adInfoList.size() > 0 ? tmpl.adInfoList.get(0) : null;
    }

    @Override
    public void showAd(Activity activity) {
        // The view returned for this activity must not already have a parent, because Android
        // throws when a view that has a parent is added to another container.
        if (ksDrawAd != null && activity != null && ksDrawAd.getDrawView(activity).getParent() == null && viewModel != null && viewModel.getContainer() != null) {
            // The stored listener is set again before the view is attached.
            ksDrawAd.setAdInteractionListener(interactionListener);
            View view = ksDrawAd.getDrawView(activity);
            viewModel.getContainer().addView(view);
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
