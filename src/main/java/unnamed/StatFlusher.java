/*
 * Schedules one delayed statistics upload, tagged with an int that names its caller.
 */
package unnamed;

/**
 * 安排一次延时的统计上报，source 为发起的位置
 */
public interface StatFlusher {

    void scheduleFlush(int source);
}
