/*
 * Wraps an AdView2 in NativeAdWrapper and forwards onProgress calls to it through its own
 * reference to the wrapped view.
 */
package unnamed;

/**
 * 广点通插屏模板视图的包装：模板放进广点通的原生广告容器，倒计时进度转给模板
 */
public class ForwardingTextView extends NativeAdWrapper implements AdView2 {

    private final AdView2 view;

    public ForwardingTextView(AdView2 view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onProgress(int progress) {
        view.onProgress(progress);
    }
}
