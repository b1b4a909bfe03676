/*
 * Builds the stat database. The open helper delegate creates or drops the single stat table at
 * schema version 1, and on open hands the database to Room's invalidation tracker, which watches
 * that table. The DAO is created lazily, once per database object.
 */
package com.yao.guang.statistics.cache.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.StatDao;
import unnamed.StatDaoImpl;

/**
 * StatDatabase 的实现（Room 的注解处理器所生成的那一份）：一张 stat 表，DAO 为 StatDaoImpl
 */
public final class StatDatabase_Impl extends StatDatabase {

    private volatile StatDao statDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The booleans and the time are stored as INTEGER NOT NULL, and ids come from
                // AUTOINCREMENT, so SQLite never reuses the id of a deleted row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT, `eventName` TEXT, `content` TEXT, `statCacheTime` INTEGER NOT NULL, `uploadEnable` INTEGER NOT NULL, `uploadSuccess` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `stat`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Runs on every open: stores the database for Room and starts change tracking on
                // it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "stat");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "stat");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the table and its AUTOINCREMENT counter.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `stat`");
    }

    @Override
    public StatDao statDao() {
        // Double-checked locking on a volatile field, so concurrent first calls create only one
        // StatDaoImpl.
        if (statDao == null) {
            synchronized (this) {
                if (statDao == null) {
                    statDao = new StatDaoImpl(this);
                }
            }
        }
        return statDao;
    }
}
