/*
 * Reports progress as an int, error and result as strings, and completion with no data.
 */
package unnamed;

/**
 * 加载过程的回调：进度、失败、结果与结束
 */
public interface LoadCallback2 {

    void onProgress(int progress);

    void onError(String message);

    void onResult(String result);

    void onComplete();
}
