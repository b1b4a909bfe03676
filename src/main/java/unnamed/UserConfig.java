/*
 * Carries one public, mutable user id field, null until assigned.
 */
package unnamed;

/**
 * 服务端下发的用户配置
 */
public class UserConfig {
    public String userId;
}
