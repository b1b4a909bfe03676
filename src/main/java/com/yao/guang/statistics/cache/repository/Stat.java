/*
 * One cached statistics row; its fields match the columns of the stat table one to one.
 */
package com.yao.guang.statistics.cache.repository;

/**
 * 缓存在数据库里的一条统计事件
 */
public class Stat {

    public int id;

    public String sessionId;

    public String eventName;

    public String content;

    public long statCacheTime;

    public boolean uploadEnable;

    public boolean uploadSuccess;

}
