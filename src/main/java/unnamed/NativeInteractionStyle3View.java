/*
 * Supplies the views of interaction-ad style 3 to AbstractBannerView. Each getter finds one view
 * by id inside bannerContainer, and getLayoutId names the matching layout. Unlike style 13, this
 * style has a countdown text view. It adds no status bar spacing, and one button view serves as
 * both the click target and the action text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

public class NativeInteractionStyle3View  extends AbstractBannerView {

    public NativeInteractionStyle3View(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    public TextView getTitleView() {
        long stam = System.currentTimeMillis();
        // Uses the generic title id, so this layout must not hold a second view with the same id,
        // or findViewById returns whichever it finds first.
        TextView result = bannerContainer.findViewById(R.id.title);
        long cati = System.currentTimeMillis();
        long cated =  cati - stam;
        if(cated>1702374548512l){
            System.out.println(cated+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        long stam = System.currentTimeMillis();
        // The des view fills the description slot.
        TextView result = bannerContainer.findViewById(R.id.des);
        long cati = System.currentTimeMillis();
        long cated =  cati - stam;
        if(cated>1702374548512l){
            System.out.println(cated+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getCountdownTextView() {
        long stam = System.currentTimeMillis();
        // Style 3 shows a countdown, so this returns a real view where style 13 returns null.
        TextView result = bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long cati = System.currentTimeMillis();
        long cated =  cati - stam;
        if(cated>1702374548512l){
            System.out.println(cated+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long stam = System.currentTimeMillis();
        // Shares the ad tag id with style 13.
        ImageView result = bannerContainer.findViewById(R.id.native_interction_ad_tag);
        long cati = System.currentTimeMillis();
        long cated =  cati - stam;
        if(cated>1702374548512l){
            System.out.println(cated+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public View getClickView() {
        long stam = System.currentTimeMillis();
        // Declared @NonNull, so R.id.btn must exist in bannerContainer. The same view is returned
        // by getButtonView, so clicks and action text both land on one button.
        View result = bannerContainer.findViewById(R.id.btn);
        long cati = System.currentTimeMillis();
        long cated =  cati - stam;
        if(cated>1702374548512l){
            System.out.println(cated+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long stam = System.currentTimeMillis();
        long cati = System.currentTimeMillis();
        long cated =  cati - stam;
        if(cated>1702374548512l){
            System.out.println(cated+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no logo view; null tells callers to skip it.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long stam = System.currentTimeMillis();
        // Ad content goes into this inner banner_container child rather than into the
        // bannerContainer field itself.
        ViewGroup result = bannerContainer.findViewById(R.id.banner_container);
        long cati = System.currentTimeMillis();
        long cated =  cati - stam;
        if(cated>1702374548512l){
            System.out.println(cated+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getButtonView() {
        long stam = System.currentTimeMillis();
        // The same btn view as getClickView, cast as a TextView here, so the button must be a
        // TextView or a subclass of it.
        TextView result = bannerContainer.findViewById(R.id.btn);
        long cati = System.currentTimeMillis();
        long cated =  cati - stam;
        if(cated>1702374548512l){
            System.out.println(cated+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseButton() {
        long stam = System.currentTimeMillis();
        // The close button id is shared with style 13.
        View result = bannerContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long cati = System.currentTimeMillis();
        long cated =  cati - stam;
        if(cated>1702374548512l){
            System.out.println(cated+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getImageStyle() {
        long stam = System.currentTimeMillis();
        long cati = System.currentTimeMillis();
        long cated =  cati - stam;
        if(cated>1702374548512l){
            System.out.println(cated+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed image style of 1, matching style 13.
        return 1;
    }

    @Override
    public ImageView getIconView() {
        long stam = System.currentTimeMillis();
        // The small icon view serves as this style's ad icon.
        ImageView result = bannerContainer.findViewById(R.id.little_icon);
        long cati = System.currentTimeMillis();
        long cated =  cati - stam;
        if(cated>1702374548512l){
            System.out.println(cated+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        long stam = System.currentTimeMillis();
        // Names the layout for style 3, whose ids the getters above look up.
        int result = R.layout.yg_sdk_interction_style_3;
        long cati = System.currentTimeMillis();
        long cated =  cati - stam;
        if(cated>1702374548512l){
            System.out.println(cated+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
