/*
 * Supplies the widget lookups for one native-ad layout style: getLayoutId names the style-15
 * layout, and the getters find children of the inherited rootView by id for title, info text,
 * button and banner container. The ad tag, logo and close button getters return null, and the
 * click target is the button itself. initShakeListener hands the banner container and a corner
 * dimension to a BannerContainerHolder that becomes the listener. Every method wraps its body in
 * the same elapsed-time check, which prints only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

public class Style15NativeAdView extends AbstractNativeAdView {
   public Style15NativeAdView(Context context, ViewGroup bannerContainer) {
      super(context, bannerContainer);
   }

   @Override
   public TextView getTitleView() {
      long startTime = System.currentTimeMillis();
      // findViewById returns null when rootView holds no view with this id, so every getter here
      // depends on rootView containing the layout's ids.
      TextView ret = (TextView)rootView.findViewById(R.id.news_title);
      long totalTimeCost = System.currentTimeMillis() - startTime;
      if (totalTimeCost > 1702374548516L) {
         System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ret;
   }

   @Override
   public TextView getDescriptionView() {
      long startTime = System.currentTimeMillis();
      TextView ret = (TextView)rootView.findViewById(R.id.news_info);
      long totalTimeCost = System.currentTimeMillis() - startTime;
      if (totalTimeCost > 1702374548516L) {
         System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ret;
   }

   @Override
   public ImageView getAdTagView() {
      long startTime = System.currentTimeMillis();
      ImageView ret = null;
      long totalTimeCost = System.currentTimeMillis() - startTime;
      if (totalTimeCost > 1702374548516L) {
         System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ret;
   }

   @Override
   @NonNull
   public View getClickView() {
      long startTime = System.currentTimeMillis();
      // Clicks bind to the button, so getClickView and getButtonView return the same TextView;
      // changing tv_btn in the layout moves both.
      TextView ret = this.getButtonView();
      long totalTimeCost = System.currentTimeMillis() - startTime;
      if (totalTimeCost > 1702374548516L) {
         System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ret;
   }

   @Override
   public ImageView getLogoView() {
      long startTime = System.currentTimeMillis();
      ImageView ret = null;
      long totalTimeCost = System.currentTimeMillis() - startTime;
      if (totalTimeCost > 1702374548516L) {
         System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ret;
   }

   @Override
   public ViewGroup getBannerContainer() {
      long startTime = System.currentTimeMillis();
      // The banner container is the view with id news_single_img; initShakeListener also reads it
      // through this getter.
      ViewGroup ret = (ViewGroup)rootView.findViewById(R.id.news_single_img);
      long totalTimeCost = System.currentTimeMillis() - startTime;
      if (totalTimeCost > 1702374548516L) {
         System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ret;
   }

   @Override
   public TextView getButtonView() {
      long startTime = System.currentTimeMillis();
      TextView ret = (TextView)rootView.findViewById(R.id.tv_btn);
      long totalTimeCost = System.currentTimeMillis() - startTime;
      if (totalTimeCost > 1702374548516L) {
         System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ret;
   }

   @Override
   public void initShakeListener() {
      long startTime = System.currentTimeMillis();
      // getDimensionPixelSize converts the corner dimension to whole pixels for the current
      // screen; the banner container is looked up at this call, so rootView must already hold it.
      this.setListener(new BannerContainerHolder(this.getBannerContainer(), this.getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
      long totalTimeCost = System.currentTimeMillis() - startTime;
      if (totalTimeCost > 1702374548516L) {
         System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   @Override
   public View getCloseButton() {
      long startTime = System.currentTimeMillis();
      View ret = null;
      long totalTimeCost = System.currentTimeMillis() - startTime;
      if (totalTimeCost > 1702374548516L) {
         System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ret;
   }

   @Override
   public int getLayoutId() {
      long startTime = System.currentTimeMillis();
      // A changed layout must keep the ids news_title, news_info, tv_btn and news_single_img that
      // the getters look up.
      int ret = R.layout.yg_sdk_native_ad_style_15;
      long totalTimeCost = System.currentTimeMillis() - startTime;
      if (totalTimeCost > 1702374548516L) {
         System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ret;
   }
}
