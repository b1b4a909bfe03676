package unnamed;

/**
 * 请求结果回调（BidCallback 的另一个名字）
 */
public interface BidRequestCallback<T> extends BidCallback<T> {
}
