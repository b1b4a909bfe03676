/*
 * Binder for a template media area that receives a float value and the native ad.
 */
package unnamed;

/**
 * 模板里图片/视频区域的绑定器：拿到广告尺寸比例和广告数据
 */
public interface FloatSink {

    void setValue(float value);

    void bind(NativeAdBase<?> nativeAd);
}
