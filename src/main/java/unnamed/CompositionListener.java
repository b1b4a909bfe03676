package unnamed;

import com.airbnb.lottie.LottieOnCompositionLoadedListener;

/**
 * 动画加载完成监听（Lottie）
 */
public interface CompositionListener extends LottieOnCompositionLoadedListener {
}
