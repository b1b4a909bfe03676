package unnamed;

import com.airbnb.lottie.LottieListener;

/**
 * 加载结果监听（Lottie）
 */
public interface ResultListener<T> extends LottieListener<T> {
}
