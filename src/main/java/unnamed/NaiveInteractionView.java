/*
 * Binds each slot of AbstractBannerView to a view inside the inflated yg_sdk_interction_style_1
 * layout. Every getter runs findViewById on the inherited container on each call, with no caching,
 * so callers get null for any id the inflated layout lacks. getLayoutId supplies the layout
 * resource, and the other getters assume its ids are present.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yao.guang.R;

/**
 * 默认插屏模板：标题、描述、倒计时、大图、按钮、关闭
 */
public class NaiveInteractionView extends AbstractBannerView {

    public NaiveInteractionView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        return container.findViewById(R.id.title);
    }

    @Override
    public TextView getDescriptionView() {
        return container.findViewById(R.id.des);
    }

    @Override
    public TextView getCountdownTextView() {
        return container.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getAdTagView() {
        return container.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public View getClickView() {
        // Same id as getButtonView, so one view serves both as the click target and as the button
        // whose text is set.
        return container.findViewById(R.id.btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.banner_container);
    }

    @Override
    public TextView getButtonView() {
        return container.findViewById(R.id.btn);
    }

    @Override
    public View getCloseButton() {
        return container.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ImageView getIconView() {
        return container.findViewById(R.id.little_icon);
    }

    @Override
    public int getLayoutId() {
        // Layout whose ids the getters above look up; an id missing from it makes the matching
        // getter return null.
        return R.layout.yg_sdk_interction_style_1;
    }
}
