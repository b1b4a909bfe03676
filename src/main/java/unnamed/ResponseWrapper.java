/*
 * Result holder with a private constructor. success stores the data and error stores null, so
 * success(null) cannot be told apart from an error.
 */
package unnamed;

/**
 * 模型请求的结果：成功带数据，失败不带
 */
public class ResponseWrapper<T> {
    private final T data;

    private ResponseWrapper(T data) {
        this.data = data;
    }

    public static <T> ResponseWrapper<T> success(T data) {
        return new ResponseWrapper<>(data);
    }

    public static <T> ResponseWrapper<T> error() {
        return new ResponseWrapper<>(null);
    }
}
