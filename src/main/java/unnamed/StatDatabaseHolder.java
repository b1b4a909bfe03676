/*
 * Lazily builds one Room StatDatabase per process and hands it, or its StatDao, to callers. The
 * private constructor gets the Context from ModuleRegistry. It builds the database name from the
 * process name, or the package name when there is none, using two regex replacements and a prefix.
 * getDatabase uses double-checked locking on the volatile instance, so concurrent first calls
 * construct only one holder.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.yao.guang.statistics.cache.repository.StatDatabase;

/**
 * 线程安全的单例 StatDatabase 持有者。
 */
public class StatDatabaseHolder {
    /**
     * volatile makes the fully constructed holder visible to threads that read it outside the
     * lock.
     */
    private static volatile StatDatabaseHolder instance;
    private final StatDatabase database;

    private StatDatabaseHolder() {
        Context context = ModuleRegistry.getInstance(SdkConfig2.class).getContext();
        // 用进程名区分数据库，取不到进程名时用包名
        String processName = PackageUtils.getProcessName(context);
        if (processName == null) processName = context.getPackageName();
        // replaceAll treats each first argument as a regular expression, not literal text.
        String dbName = processName
                .replaceAll(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .replaceAll(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        dbName = StringFog.decrypt(new byte[]{}, new byte[]{}) + dbName;
        
        // build() does not open the file; Room opens the database on first access.
        this.database = Room.databaseBuilder(context, StatDatabase.class, dbName).build();
    }

    public static StatDatabase getDatabase() {
        long l = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StatDatabaseHolder.class) {
                try {
                    // Second check inside the lock stops a thread that waited on the monitor from
                    // building a second holder.
                    if (instance == null) {
                        instance = new StatDatabaseHolder();
                    }
                } catch (Throwable e) {
                    long duration = System.currentTimeMillis() - l;
                    if (duration > 1702374548632L) {
                        System.out.println(duration + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        // instance is non-null here, because construction either succeeded or threw.
        StatDatabase database = instance.database;
        long duration = System.currentTimeMillis() - l;
        if (duration > 1702374548632L) {
            System.out.println(duration + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return database;
    }

    public static StatDao getStatDao() {
        long l = System.currentTimeMillis();
        // Going through getDatabase means the first DAO request also builds the database.
        StatDao statDao = getDatabase().statDao();
        long duration = System.currentTimeMillis() - l;
        if (duration > 1702374548632L) {
            System.out.println(duration + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return statDao;
    }
}
