/*
 * One shared instance holds an int flag. The field is volatile so a value set on one thread is
 * seen by reads on others.
 */
package unnamed;

/**
 * 用户信息标记：按系统是否有运行时权限记下的用户类型（1：6.0 以下，2：6.0 及以上）
 */
public class UserInfoManager {

    private static final UserInfoManager instance = new UserInfoManager();

    private volatile int userInfo;

    public static UserInfoManager getInstance() {
        return instance;
    }

    public void setUserInfo(int userInfo) {
        this.userInfo = userInfo;
    }
}
