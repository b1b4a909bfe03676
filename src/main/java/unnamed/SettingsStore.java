/*
 * Interface for a named store of string keys. Keys can be added as a set, removed one at a time,
 * checked and counted, and the store can be cleared, enabled or disabled, and tested for
 * readiness. The four key constants are decrypted when the interface is initialized.
 */
package unnamed;

import java.util.Set;

/**
 * 设置存储接口
 */
public interface SettingsStore {
    
    // 通用配置键名
    String KEY_PRIMARY = StringFog.decrypt(new byte[]{}, new byte[]{});
    String KEY_SECONDARY = StringFog.decrypt(new byte[]{}, new byte[]{});
    String KEY_TERTIARY = StringFog.decrypt(new byte[]{}, new byte[]{});
    String KEY_QUATERNARY = StringFog.decrypt(new byte[]{}, new byte[]{});

    // 添加一个或多个键名
    void addKeys(Set<String> keys);

    // 移除指定的键名
    void removeKey(String key);

    // 检查给定的键名
    boolean hasKey(String key);

    // 统计给定键集
    int countKeys(Set<String> keys);

    // 清空所有设置
    void clear();

    // 启用或禁用
    void setEnabled(boolean enabled);

    // 检查存储是否就绪可用
    boolean isReady();

    // 获取存储名称
    String getName();
}
