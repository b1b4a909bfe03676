package unnamed;

/**
 * 广告事件回调（信息流、开屏等用的叫法）
 */
public interface AdCallback extends AdListener3 {

    /** 把结果（JSON 文本）交给网页 */
    default void onResult(String result) {
    }
}
