/*
 * Room database base that exposes a single DAO accessor for the cached statistics.
 */
package com.yao.guang.statistics.cache.repository;

import androidx.room.RoomDatabase;

import unnamed.StatDao;

/**
 * 统计事件缓存库（Room 生成的实现为 StatDatabase_Impl）
 */
public abstract class StatDatabase extends RoomDatabase {

    public abstract StatDao statDao();
}
