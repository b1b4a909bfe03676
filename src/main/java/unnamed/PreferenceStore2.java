/*
 * Thin wrapper over one SharedPreferences file and one Editor, with static factories for several
 * named files. Every factory except getInstance opens a new wrapper with its own editor. Puts
 * therefore stay pending in that wrapper until commit2 or commitSync is called on the same object,
 * while getInstance caches a single wrapper. Getters check the stored value's type first and
 * return the default on a mismatch. clearAll empties three of the stores, resets InitManager and
 * deletes WebView storage.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebStorage;

import java.util.Map;
import java.util.Set;

/**
 * 管理不同类型的SharedPreferences
 */
public final class PreferenceStore2 {
    /**
     * Assigned only by getInstance; the other factories never set it.
     */
    private static volatile PreferenceStore2 instance;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PreferenceStore2() {
    }

    /**
     * 获取用户相关的首选项存储
     */
    public static PreferenceStore2 getUserPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. A new wrapper is created on every call.
        return open(context, StringDecoder.decode(new byte[]{}, new byte[] {  }), 0);
    }

    public static void initPrefs() {
        // The returned wrappers are discarded; only the opening of the three files happens here.
        getUserPrefs(AppActionUtils.getApplication());
        getCachePrefs(AppActionUtils.getApplication());
        getSessionPrefs(AppActionUtils.getApplication());
    }


    /**
     * 获取缓存相关的首选项存储
     */
    public static PreferenceStore2 getCachePrefs(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[] {  }), 0);
    }

    /**
     * 清除所有用户偏好和缓存
     */
    public static void clearAll(Context context) {
        // Each store is cleared through a fresh wrapper and committed synchronously. Only then are
        // InitManager reset and web storage deleted.
        getCachePrefs(context).clearAndCommit();
        getSessionPrefs(context).clearAndCommit();
        getUserPrefs(context).clearAndCommit();

        InitManager.getInstance().reset();
        PreferenceStore2.clearWebStorage();
    }


    /**
     * 获取应用级别的首选项存储
     */
    public static PreferenceStore2 getAppPrefs(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[] {  }), 0);
    }

    /**
     * 异步提交
     */
    private static void commitAsync(final SharedPreferences.Editor editor) {
        // commit runs on a ThreadHelper thread and its boolean result is dropped, so callers of
        // commit2 never learn whether the write succeeded.
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                editor.commit();
            }
        });
    }

    /**
     * 获取会话相关的首选项存储
     */
    public static PreferenceStore2 getSessionPrefs(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[] {  }), 0);
    }

    /**
     * 获取当前配置管理器的单例实例
     */
    public static PreferenceStore2 getInstance(Context context) {
        // If open returns null, instance stays null and the next call tries again. Once it is set,
        // later context arguments are ignored.
        if (instance == null) {
            synchronized (PreferenceStore2.class) {
                if (instance == null) {
                    instance = open(context, StringDecoder.decode(new byte[]{}, new byte[] {  }), 0);
                }
            }
        }
        return instance;
    }


    /**
     * 打开指定名称的SharedPreferences，并返回相应的PreferenceStore2实例
     */
    public static PreferenceStore2 open(Context context, String fileName, int mode) {
        // A null context, or an exception while opening, yields null rather than a wrapper with
        // null fields.
        if (context != null) {
            try {
                PreferenceStore2 manager = new PreferenceStore2();

                manager.preferences = context.getSharedPreferences(fileName, mode);
                manager.editor = manager.preferences.edit();
                return manager;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 清除应用程序的所有WebStorage数据。
     * 通过调用 WebStorage.getInstance().deleteAllData() 来删除所有存储的Web数据。
     */
    private static void clearWebStorage() {
        WebStorage.getInstance().deleteAllData();
    }

    // 解码后的键可能相同：键下存着别的类型的值时，按没有值处理
    private boolean readable(String key, Class<?> type) {
        // Without preferences, every getter returns its default.
        if (preferences == null) {
            return false;
        }
        Object value = preferences.getAll().get(key);
        // A missing key counts as readable, so the platform getter supplies the default. For
        // example, a key holding Integer 5 makes getString return defaultValue instead of throwing
        // ClassCastException.
        return value == null || type.isInstance(value);
    }

    /**
     * 获取布尔值配置
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return readable(key, Boolean.class) ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    /**
     * 清除并提交更改
     */
    public void clearAndCommit() {
        if (this.editor != null) {
            // Both branches end in a synchronous commit, so the clear is written before the method
            // returns.
            this.editor.clear().commit();
        } else if (this.preferences != null) {
            this.editor = this.preferences.edit();
            this.editor.clear().commit();
        }
    }

    /**
     * 注册SharedPreferences的OnSharedPreferenceChangeListener监听器
     * 用于监听SharedPreferences数据发生变化时的回调
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * 获取字符串配置
     */
    public String getString(String key, String defaultValue) {
        return readable(key, String.class) ? preferences.getString(key, defaultValue) : defaultValue;
    }

    /**
     * 存储浮点数配置
     */
    public void putFloat(String key, float value) {
        // Puts are silently dropped when there is no editor, and they take effect only after a
        // commit.
        if (editor != null) {
            editor.putFloat(key, value);
        }
    }

    /**
     * 存储字符串集合配置
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void putStringSet(String key, Set<String> value) {
        if (editor != null) {
            editor.putStringSet(key, value);
        }
    }

    /**
     * 获取浮点数配置
     */
    public float getFloat(String key, float defaultValue) {
        return readable(key, Float.class) ? preferences.getFloat(key, defaultValue) : defaultValue;
    }

    /**
     * 检查是否包含指定的键
     */
    public boolean contains(String key) {
        boolean contains = false;
        // A null key or missing preferences gives false without calling the platform.
        if (preferences != null && key != null) {
            contains = preferences.contains(key);
        }
        return contains;
    }

    /**
     * 获取字符串集合配置
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Set<String> getStringSet(String key, Set<String> defValues) {
        // Checks only that the stored value is a Set; its elements are not checked.
        return readable(key, Set.class) ? preferences.getStringSet(key, defValues) : defValues;
    }

    /**
     * 取消注册SharedPreferences的OnSharedPreferenceChangeListener监听器
     */
    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * 存储字符串配置
     */
    public void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    /**
     * 异步提交
     */
    public void commit2() {
        if (this.editor != null) {
            commitAsync(this.editor);
        }
    }

    /**
     *提交
     */
    public boolean commitSync() {
        if (this.editor != null) {
            // Returns the platform commit result, and false when no editor exists.
            return editor.commit();
        }
        return false;
    }

    /**
     * 存储整数配置
     */
    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
    }

    /**
     * 获取长整数配置
     */
    public long getLong(String key, long defaultValue) {
        return readable(key, Long.class) ? preferences.getLong(key, defaultValue) : defaultValue;
    }

    /**
     * 存储布尔值配置
     */
    public void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value);
        }
    }

    /**
     * 获取整数配置
     */
    public int getInt(String key, int defaultValue) {
        return readable(key, Integer.class) ? preferences.getInt(key, defaultValue) : defaultValue;
    }

    /**
     * 确保 editor 对象被初始化并准备好编辑首选项
     */
    @SuppressLint("CommitPrefEdits")
    public void ensureEditor() {
        // Creates an editor only when none exists, so any pending edits are kept.
        if (editor == null && preferences != null) {
            editor = preferences.edit();
        }
    }


    /**
     * 存储长整数配置
     */
    public void putLong(String key, long value) {
        if (editor != null) {
            editor.putLong(key, value);
        }
    }

    /**
     * 删除指定配置
     */
    public void remove2(String key) {
        // Uses a separate editor and commits at once, independent of pending edits in the held
        // editor.
        preferences.edit().remove(key).commit();
    }

    /**
     * 获取所有配置
     */
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }
}
