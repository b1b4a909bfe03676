/*
 * Loads a single Baidu feed ad for one ad position and joins it to a price-bidding flow. loadAd
 * asks the SDK for feed ads and keeps the first response. That response is wrapped as the native
 * ad data, and the loader is marked loaded. If no ad comes back or the request fails, the failure
 * is reported and control passes on with loadNext. The kept response is then shared by later
 * calls: showAd reports the bid win once the ad is shown, onBidLoss reports a lost bid, and
 * fetchAdData reads a field from it. Each of these acts only after a load has delivered a
 * response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdLoader2 extends EcpmAdLoader {
   /**
    * Created once per loader with the position's adId, so every loadAd call on this instance uses
    * that same ad id.
    */
   private BaiduNativeManager nativeManager;
   /**
    * Null until onNativeLoad receives a non-empty list; afterwards it holds the first ad of the
    * most recent successful load.
    */
   private NativeResponse nativeResponse;

   public BaiduFeedAdLoader2(Context context, AbstractAdLoader proxyAdLoader, PositionConfigBean.PositionConfigItem configItem, AdListener3 adListener, AdViewModel adViewModel, String applicationId) {
      super(context, proxyAdLoader, configItem, adListener, adViewModel, applicationId);
      // adId is read from the superclass, so it must already be set by the super constructor when
      // this line runs.
      this.nativeManager = new BaiduNativeManager(context, this.adId);
   }

   @Override
   public void loadAd() {
      long startTime = System.currentTimeMillis();
      RequestParameters.Builder requestParameters = buildRequestParameters();
      AdViewModel adViewModel = this.viewModel;
      ViewGroup viewGroup;
      int width;
      // Width falls back to 0 when there is no view model or no container, as well as when the
      // container has not been laid out yet.
      if (adViewModel != null && (viewGroup = adViewModel.getContainer()) != null) {
         width = viewGroup.getWidth();
      } else {
         width = 0;
      }

      // only pass the container width when it has been laid out
      if (width > 0) {
         // For example, a container 1080 px wide leads to setWidth(1080); a width of 0 leaves the
         // request without a width.
         requestParameters.setWidth(width);
      }

      // The app sid comes from global app config, so AppBootstrap2 must have been set up before
      // any load starts.
      nativeManager.setAppSid(AppBootstrap2.getAppConfig().getExpressId());
      nativeManager.loadFeedAd(requestParameters.build(), new BaiduNativeManager.FeedAdListener() {
         @Override
         public void onNativeLoad(List<NativeResponse> list) {
            long startTime = System.currentTimeMillis();
            Logger.debug(BaiduFeedAdLoader2.this.logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // A null list and an empty list are both treated as a failure by the branch below, not
            // as a success.
            if (list != null && list.size() != 0) {
               // Only the first ad is used; any others in the list are ignored.
               BaiduFeedAdLoader2.this.nativeResponse = list.get(0);
               // The eCPM price is only recorded when isCompleted() is true; otherwise the price
               // is left as the superclass set it.
               if (BaiduFeedAdLoader2.this.isCompleted()) {
                  double price = BaiduFeedAdLoader2.this.parsePrice(BaiduFeedAdLoader2.this.nativeResponse.getECPMLevel());
                  BaiduFeedAdLoader2.this.setEcpm(price);
               }

               // style type 37 is the video feed style
               if (BaiduFeedAdLoader2.this.nativeResponse.getStyleType() == 37) {
                  Logger.debug(BaiduFeedAdLoader2.this.logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                  // This branch wraps the response with the load-time context and preloads its
                  // video material; the cast assumes this style's response is an
                  // XAdNativeResponse.
                  BaiduFeedAdLoader2.this.nativeAdData = new BaiduNativeAd(BaiduFeedAdLoader2.this.context, BaiduFeedAdLoader2.this.nativeResponse, BaiduFeedAdLoader2.this.adListener);
                  ((XAdNativeResponse)BaiduFeedAdLoader2.this.nativeResponse).preloadVideoMaterial();
               } else {
                  Logger.debug(BaiduFeedAdLoader2.this.logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                  // The other wrapper takes no context, so showAd has nothing to swap in for it.
                  BaiduFeedAdLoader2.this.nativeAdData = new BaiduNativeAd2(BaiduFeedAdLoader2.this.nativeResponse, BaiduFeedAdLoader2.this.adListener);
               }

               // Called only after nativeAdData is set, so anything reacting to the loaded state
               // already finds the wrapped ad.
               BaiduFeedAdLoader2.this.markLoaded();

               long elapsed = System.currentTimeMillis() - startTime;
               if (elapsed > 1702374548197L) {
                  System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
               }
               return;
            }

            // Report the failure first, then call loadNext so the waterfall moves on to the next
            // source.
            BaiduFeedAdLoader2.this.reportLoadFailure(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            BaiduFeedAdLoader2.this.loadNext();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548197L) {
               System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onNativeFail(int code, String message) {
            long startTime = System.currentTimeMillis();
            // The error text is the numeric code, a separator and the SDK message, and it is
            // passed to reportLoadFailure.
            String error = code + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message;
            Logger.error(BaiduFeedAdLoader2.this.logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + error);
            // Same failure path as an empty list: report, then hand over to the next loader.
            BaiduFeedAdLoader2.this.reportLoadFailure(error);
            BaiduFeedAdLoader2.this.loadNext();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548197L) {
               System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onNoAd(int code, String message) {
            long startTime = System.currentTimeMillis();
            // No-fill is handled exactly like a request failure, so both cases end up in loadNext.
            String error = code + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message;
            Logger.error(BaiduFeedAdLoader2.this.logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + error);
            BaiduFeedAdLoader2.this.reportLoadFailure(error);
            BaiduFeedAdLoader2.this.loadNext();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548197L) {
               System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onVideoDownloadFailed() {
            long startTime = System.currentTimeMillis();
            // Video download results are only logged; they change neither the loaded state nor the
            // listeners.
            Logger.debug(BaiduFeedAdLoader2.this.logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548197L) {
               System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onVideoDownloadSuccess() {
            long startTime = System.currentTimeMillis();
            Logger.debug(BaiduFeedAdLoader2.this.logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548197L) {
               System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onLpClosed() {
            long startTime = System.currentTimeMillis();
            // The landing page closing is only logged.
            Logger.debug(BaiduFeedAdLoader2.this.logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548197L) {
               System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
         }
      });
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1702374548191L) {
         System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public void showAd(Activity activity) {
      long startTime = System.currentTimeMillis();
      // Does nothing to the ad when no load has succeeded, but renderAd below is still called
      // either way.
      NativeAdBase<?> nativeAdBase = this.nativeAdData;
      if (nativeAdBase != null) {
         // Swaps in the showing Activity for the context captured at load time; only the video
         // wrapper takes a context.
         if (nativeAdBase instanceof BaiduNativeAd) {
            ((BaiduNativeAd) nativeAdBase).setContext(activity);
         }

         // Replaces the ad's listener with one that forwards to adListener and adds bid-success
         // reporting on show.
         this.nativeAdData.setListener(new CompositeAdListener(adListener, null) {
            @Override
            public void onAdShown() {
               long startTime = System.currentTimeMillis();
               // The outer listener is told about the impression before the win is reported to the
               // SDK.
               super.onAdShown();
               // report the winning bid once the ad has been shown
               if (BaiduFeedAdLoader2.this.isCompleted() && BaiduFeedAdLoader2.this.nativeResponse != null) {
                  Logger.info(BaiduFeedAdLoader2.this.logTag, StringCipher.decrypt(new byte[]{}, new byte[]{})
                        + BaiduFeedAdLoader2.this.getPositionId()
                        + StringCipher.decrypt(new byte[]{}, new byte[]{})
                        + BaiduFeedAdLoader2.this.adId
                        + StringCipher.decrypt(new byte[]{}, new byte[]{})
                        + BaiduFeedAdLoader2.this.nativeResponse.getECPMLevel());
                  // Reports the response's own eCPM level as the winning price, which ties the
                  // reported win to the impression.
                  BaiduFeedAdLoader2.this.nativeResponse.biddingSuccess(BaiduFeedAdLoader2.this.nativeResponse.getECPMLevel());
               }

               long elapsed = System.currentTimeMillis() - startTime;
               if (elapsed > 1702374548201L) {
                  System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
               }
            }
         });
      }

      renderAd();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1702374548191L) {
         System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public void onBidLoss(AdLoader anotherAdLoader) {
      long startTime = System.currentTimeMillis();
      // The superclass handling runs first; the SDK is then told only when a response exists.
      super.onBidLoss(anotherAdLoader);
      if (this.nativeResponse != null) {
         String status = this.getPriceStatus();
         // Loss parameters are built from the winning loader, so the SDK learns about the
         // competing bid.
         HashMap params = this.buildPriceParams(anotherAdLoader);
         Logger.info(this.logTag, StringCipher.decrypt(new byte[]{}, new byte[]{})
               + this.getPositionId()
               + StringCipher.decrypt(new byte[]{}, new byte[]{}) + this.adId
               + StringCipher.decrypt(new byte[]{}, new byte[]{}) + status
               + StringCipher.decrypt(new byte[]{}, new byte[]{}) + params.toString());
         // Sends the price status and those parameters as the bid-failure notice to the SDK.
         this.nativeResponse.biddingFail(status, params);
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1702374548191L) {
         System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public boolean isValid() {
      long startTime = System.currentTimeMillis();
      // Validity comes from the superclass alone; this loader adds no check of its own.
      boolean valid = super.isValid();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1702374548191L) {
         System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
      }

      return valid;
   }

   @Override
   public Object fetchAdData() throws Throwable {
      long startTime = System.currentTimeMillis();
      // Reads a named field of the response through ReflectUtils; a reflection failure escapes
      // through the declared Throwable.
      Object adData = ReflectUtils.reflect(this.nativeResponse).field(StringCipher.decrypt(new byte[]{}, new byte[]{})).get();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1702374548191L) {
         System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
      }

      return adData;
   }

   @Override
   public AdSourceType getAdSourceType() {
      long startTime = System.currentTimeMillis();
      // Feed is always reported as the source type, whichever wrapper was built.
      AdSourceType sourceType = AdSourceType.FEED;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1702374548191L) {
         System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
      }

      return sourceType;
   }
}
