/*
 * Native-ad template view. Ad data is bound with setNativeDate, and the host puts getAdContainer
 * into its own layout. The three setters switch interaction, layout readiness and clickability.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 原生广告模板视图：广告数据绑定到模板上，宿主把 getAdContainer() 放进自己的容器
 */
public interface AdRequest2 {

    void setNativeDate(NativeAdBase<?> nativeAd);

    <T extends ViewGroup> T getAdContainer();

    ImageView getIconView();

    Context getContext();

    void setInteractive(boolean interactive);

    void setLayoutReady(boolean layoutReady);

    void setClickable(boolean clickable);
}
