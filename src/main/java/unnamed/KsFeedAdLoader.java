/*
 * Loads one feed ad from the ad SDK for a bidding slot and places its view into the view model's
 * container. onBidStart builds a scene for a single ad, sized to the container width when that is
 * known, and defers the request until the SDK is ready. The load callback stores the ad and its
 * interaction listener in fields that showAd later reuses, while a failed or empty load hands off
 * through loadNext and reports the failure. fetchAdData and showAd depend on a prior successful
 * load, since only that sets feedAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdLoader extends KsBiddingAd {
    /**
     * This is set only by a successful load and stays null until then, so showAd skips its work
     * and fetchAdData throws a NullPointerException.
     */
    private KsFeedAd feedAd;
    /**
     * This is kept so that showAd can attach the same listener again before it adds the view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdLoader(Context context, AbstractAdLoader adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdListener3 adCallback, AdViewModel adContainerHolder, String str) {
        super(context, adRequestConfig, positionConfigItem, adCallback, adContainerHolder, str);
    }

    private void requestFeedAd(KsScene.Builder builder) {
        KsScene build = builder.build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(build, new KsLoadManager.FeedAdListener() {
            @Override // com.kwad.sdk.api.KsLoadManager.FeedAdListener
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                Logger.info(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                // Only the first entry is used, and a null list, an empty list or a null first
                // entry all count as a failure.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    // The next loader is tried before the failure is reported, the same order that
                    // onError uses.
                    loadNext();
                    reportLoadFailure(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                feedAd = list.get(0);
                applyExtras(feedAd.getMediaExtraInfo());
                // 关闭视频声音
                feedAd.setVideoSoundEnable(false);
                // Each callback forwards to adListener only when one is set, and both
                // download-dialog callbacks do nothing.
                interactionListener = new KsFeedAd.AdInteractionListener() {
                    @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                    public void onAdClicked() {
                        Logger.info(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                    public void onAdShow() {
                        Logger.info(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                    public void onDislikeClicked() {
                        Logger.info(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                    public void onDownloadTipsDialogDismiss() {
                    }

                    @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                    public void onDownloadTipsDialogShow() {
                    }
                };
                feedAd.setAdInteractionListener(interactionListener);
                // The ad is marked loaded only while a listener is present; with none, the ad is
                // still stored but never marked.
                if (adListener != null) {
                    markLoaded();
                }
            }

            @Override // com.kwad.sdk.api.KsLoadManager.FeedAdListener
            public void onError(int i2, String str) {
                Logger.info(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + i2 + StringCipher.decrypt(new byte[]{}, new byte[]{}) + str);
                loadNext();
                reportLoadFailure(i2 + StringCipher.decrypt(new byte[]{}, new byte[]{}) + str);
            }
        });
    }

    @Override
    public void onBidStart() {
        KsScene.Builder builderBuildScene = buildScene();
        // Exactly one ad is requested, which matches the load callback's use of only the first
        // entry.
        builderBuildScene.adNum(1);
        AdViewModel adContainerHolder = this.viewModel;
        if (adContainerHolder != null && adContainerHolder.getContainer() != null) {
            int width = this.viewModel.getContainer().getWidth();
            // A width of 0, as happens before layout, leaves the scene's default width in place; a
            // container 1080 px wide gives the scene a width of 1080.
            if (width != 0) {
                builderBuildScene.width(width);
            }
        }
        // The scene is built right away, but the load request runs only once the SDK is ready.
        runWhenSdkReady(() -> requestFeedAd(builderBuildScene));
    }

    @Override
    public Object fetchAdData() throws Throwable {
        // AdInfo is read from a private field of the SDK's feed ad object
        Field declaredField = feedAd.getClass().getDeclaredField(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // setAccessible allows the private field to be read. A missing field throws
        // NoSuchFieldException and a value of another type throws ClassCastException, and both
        // reach the caller through throws Throwable.
        declaredField.setAccessible(true);
        return (AdInfo)declaredField.get(feedAd);
    }

    @Override
    public void showAd(Activity activity) {
        // The null-parent check stops the same view from being added twice, because Android's
        // addView throws IllegalStateException for a view that already has a parent.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null) {
            AdViewModel adContainerHolder = this.viewModel;
            if (adContainerHolder != null && adContainerHolder.getContainer() != null) {
                // The listener is set again before the view is attached, so that clicks, shows and
                // dislikes reach this loader's adListener.
                feedAd.setAdInteractionListener(interactionListener);
                this.viewModel.getContainer().addView(feedAd.getFeedView(activity));
            }
        }
    }

    @Override
    public boolean isReady() {
        // This returns true whether or not feedAd has loaded.
        return true;
    }
}
