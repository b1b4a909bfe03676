package unnamed

/** 单参数回调：收到一个值，返回结果 */
typealias Callback2<P, R> = (P) -> R
