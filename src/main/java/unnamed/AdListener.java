package unnamed;

/**
 * 广告位的加载策略（自动策略、竞价预加载、开屏），由 AdLoadManager3 在链的各个阶段调用
 */
public interface AdListener {

    /** 竞价加载器都已返回 */
    void onReady();

    /** 链上加载器都已结束 */
    void onFinished();

    /** 发起加载 */
    void load();

    /** 可以等待超时任务时返回 true */
    boolean isTimerReady();

    /** 超时后执行的任务 */
    Runnable getTimerTask();

    /** 放弃本轮 */
    void cancel();
}
