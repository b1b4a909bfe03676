/*
 * Keeps one shared set of enabled log categories and answers whether a given tag string belongs to
 * one of them. The set starts as a copy of the fixed defaults built in the static block;
 * setExcludedTags rebuilds it from those defaults minus the given entries, and isTagEnabled reads
 * it. The only instance comes from InstanceHolder, so every caller sees the same enabled set. Each
 * method times itself and prints the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import com.yao.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志配置过滤器
 */
public class LogConfigFilter {
    /**
     * Fixed baseline of categories, never changed after the static block; every rebuild of
     * enabledTags starts from it.
     */
    private static final Set<LogConfigE> defaultTags;
    
    static {
        defaultTags = new HashSet<>();
        defaultTags.add(LogConfigE.USER_TAG);  //账号相关的。
        defaultTags.add(LogConfigE.AD_LOAD); //广告加载
        defaultTags.add(LogConfigE.AUTO_AD_LOAD); //自动化广告加载
        defaultTags.add(LogConfigE.HIGH_ECPM);
        defaultTags.add(LogConfigE.AD_SOURCE);
        defaultTags.add(LogConfigE.AD_STATIST_LOG);
        defaultTags.add(LogConfigE.AD_STAT_UPLOAD_TAG);   //广告统计
        defaultTags.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        defaultTags.add(LogConfigE.NET_REQUEST);    //网络请求
        defaultTags.add(LogConfigE.INNER_SENSORS_DATA);
        defaultTags.add(LogConfigE.WIND_CONTROL);    //风控
        defaultTags.add(LogConfigE.BEHAVIOR);    //用户行为
        defaultTags.add(LogConfigE.PUSH);    //推送
        defaultTags.add(LogConfigE.AD_LOADER_INTERCEPT); //广告加载拦截
        defaultTags.add(LogConfigE.AD_CACHE_NOTIFY); //广告 缓存池变化通知
        defaultTags.add(LogConfigE.AD_CACHE_POOL);
    }
    
    
    private LogConfigFilter() {
        // Instance field initializers run before this constructor body, so enabledTags already
        // exists here even though it is declared further down.
        enabledTags.addAll(defaultTags);
    }
    
    
    //动态管理允许的日志
    private final Set<LogConfigE> enabledTags = new HashSet<>();
    
    /**
     * 单例模式访问
     *
     * @return 单例实例
     */
    public static LogConfigFilter getInstance() {
        long funcStart = System.currentTimeMillis();
        LogConfigFilter logConfigFilter = InstanceHolder.getInstance();
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548656L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logConfigFilter;
    }
    
    /**
     * 检查日志标签是否允许输出
     *
     * @param tag 日志标签
     * @return 是否允许输出
     */
    public boolean isTagEnabled(String tag) {
        long funcStart = System.currentTimeMillis();
        // 1. 判空处理
        if (tag == null) {
            long funcEnd = System.currentTimeMillis();
            if (funcEnd - funcStart > 1702374548656L) {
                System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // 2. 检查启用标签
        for (LogConfigE config : enabledTags) {
            // Matching is by substring: a tag passes if any enabled category's value appears
            // anywhere in it, so a tag that embeds one such value among other text still returns
            // true. The HashSet's iteration order only decides which entry hits first, not the
            // answer.
            if (tag.contains(config.getValue())) {
                long funcEnd = System.currentTimeMillis();
                if (funcEnd - funcStart > 1702374548656L) {
                    System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548656L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    /**
     * 设置需要排除的日志标签
     *
     * @param skipTags 从enabledTags中需要移除的标签（可以为null）
     */
    public void setExcludedTags(LogConfigE[] skipTags) {
        long funcStart = System.currentTimeMillis();
        // Clearing and re-adding the defaults first means exclusions do not pile up: a call with
        // {A} and then a call with {B} leaves A enabled again and only B removed. Null or empty
        // input restores the full default set, and entries that are absent or repeated are simply
        // ignored by remove.
        enabledTags.clear();
        
        // 1. 添加默认允许的标签
        enabledTags.addAll(defaultTags);
        
        // 2. 移除排除的标签
        if (skipTags != null) {
            for (LogConfigE excluded : skipTags) {
                enabledTags.remove(excluded);
            }
        }
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548656L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 静态内部类实现懒加载单例
     */
    public static class InstanceHolder {
        /**
         * The JVM creates this instance once, when InstanceHolder is first initialized on the
         * first getInstance call, and class initialization guarantees that creation happens once
         * across threads.
         */
        private static final LogConfigFilter INSTANCE = new LogConfigFilter();
        
        private InstanceHolder() {
        }
        
        public static LogConfigFilter getInstance() {
            long funcStart = System.currentTimeMillis();
            LogConfigFilter logConfigFilter = INSTANCE;
            long funcEnd = System.currentTimeMillis();
            if (funcEnd - funcStart > 1702374548656L) {
                System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return logConfigFilter;
        }
    }
    
    
}
