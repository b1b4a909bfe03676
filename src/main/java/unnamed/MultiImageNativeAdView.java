/*
 * Native ad view whose layout shows a title, a description, a close button and a row of images.
 * setNativeDate first fills the base view through the superclass. It then finds the image row and
 * loads each URL from the ad data into the matching ImageView child with ImageLoader. The
 * accessors return views found by id in container, container itself, or null for the ad tag, logo
 * and button. Each method records its start time and prints the elapsed milliseconds only when
 * they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yao.guang.R;

import java.util.List;

public class MultiImageNativeAdView extends AbstractNativeAdView {

   /**
    * The superclass receives the container, and every accessor below reads it through the
    * container field.
    */
   public MultiImageNativeAdView(Context context, ViewGroup container) {
     super(context, container);
   }

   /**
    * At most as many images load as the row has children. With 5 URLs and 3 children, only the
    * first 3 URLs load; with 2 URLs and 3 children, the third child is left as it was. The first
    * children must be ImageViews because of the cast.
    */
   private void loadImages(LinearLayout imgContainer, List<String> imgUrls) {
      long startTime = System.currentTimeMillis();
       if (imgUrls != null && !imgUrls.isEmpty()) {
         int size = Math.min(imgUrls.size(), imgContainer.getChildCount());
         for (int i = 0; i < size; i++) {
           ImageView iv = (ImageView) imgContainer.getChildAt(i);
           if (i < imgContainer.getChildCount()) {
             ViewUtils.show(iv);
             ImageLoader.getInstance().displayImage(imgUrls.get(i), iv, ImageCacheInitializer.getConfig());
           } else {
             iv.setVisibility(View.INVISIBLE);
           }
         }

         // The row is shown only when there is at least one URL; a null or empty list hides it.
         ViewUtils.show(imgContainer);
       } else {
         ViewUtils.hide(imgContainer);
       }
      long timeUsed = System.currentTimeMillis() - startTime;
      if(timeUsed > 1702374548520L){
         System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public TextView getDescriptionView() {
     long startTime = System.currentTimeMillis();
     // The result is null if the layout has no news_info, and the cast requires that id to be a
     // TextView.
     TextView infoView = (TextView) container.findViewById(R.id.news_info);
     long timeUsed = System.currentTimeMillis() - startTime;
      if(timeUsed > 1702374548520L){
         System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return infoView;
   }

   @Override
   public TextView getTitleView() {
     long startTime = System.currentTimeMillis();
     TextView titleView = (TextView) container.findViewById(R.id.news_title);
     long timeUsed = System.currentTimeMillis() - startTime;
      if(timeUsed > 1702374548520L){
         System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    return titleView;
   }

   @Override
   public ImageView getAdTagView() {
     long startTime = System.currentTimeMillis();
       long timeUsed = System.currentTimeMillis() - startTime;
       if(timeUsed > 1702374548520L){
         System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
     // No ad tag view is supplied, so callers must handle null.
     return null;
   }

   @NonNull
   @Override
   public View getClickView() {
     long startTime = System.currentTimeMillis();
       // The whole container is returned as the click view.
       ViewGroup adView = container;
       long timeUsed = System.currentTimeMillis() - startTime;
       if(timeUsed > 1702374548520L){
         System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
     return adView;
   }

   @Override
   public ImageView getLogoView() {
     long startTime = System.currentTimeMillis();
       long timeUsed = System.currentTimeMillis() - startTime;
       if(timeUsed > 1702374548520L){
         System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
     return null;
   }

   @Override
   public ViewGroup getBannerContainer() {
     long startTime = System.currentTimeMillis();
       long timeUsed = System.currentTimeMillis() - startTime;
       if(timeUsed > 1702374548520L){
         System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
     // The banner container is the same view returned by getClickView.
     return container;
   }

   @Override
   public TextView getButtonView() {
     long startTime = System.currentTimeMillis();
       long timeUsed = System.currentTimeMillis() - startTime;
       if(timeUsed > 1702374548520L){
         System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
     // No button view is supplied, so callers must handle null.
     return null;
   }

   @Override
   public View getCloseButton() {
     long startTime = System.currentTimeMillis();
     // The result is null if the layout has no close_btn.
     View closeButton = container.findViewById(R.id.close_btn);
     long timeUsed = System.currentTimeMillis() - startTime;
      if(timeUsed > 1702374548520L){
         System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
     return closeButton;
   }

   @Override
   public int getLayoutId() {
     long startTime = System.currentTimeMillis();
     // The ids looked up here (news_title, news_info, close_btn, multiple_img_container) are read
     // from this layout.
     int layoutId = R.layout.yg_sdk_native_ad_style_4;
     long timeUsed = System.currentTimeMillis() - startTime;
      if(timeUsed > 1702374548520L){
         System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
     return layoutId;
   }

   @Override
   public void setNativeDate(NativeAdBase<?> data) {
     long startTime = System.currentTimeMillis();
     // The superclass handles the data first. The image row is then looked up and skipped when
     // absent, so a layout without it raises no error here.
     super.setNativeDate(data);
     LinearLayout multipleImgContainer =
         (LinearLayout) container.findViewById(R.id.multiple_img_container);
     if (multipleImgContainer != null) {
       loadImages(multipleImgContainer, data.getImageUrls());
     }
     long timeUsed = System.currentTimeMillis() - startTime;
      if(timeUsed > 1702374548520L){
         System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }
 }
