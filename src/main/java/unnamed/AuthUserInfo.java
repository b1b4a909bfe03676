/*
 * Plain mutable holder of the profile and access token returned by third-party authorization.
 */
package unnamed;

/**
 * 第三方授权得到的用户信息
 */
public class AuthUserInfo {
    public String openId;
    public String nickName;
    public String avatarUrl;
    public String userId;
    public String gender;
    public String unionId;
    public String accessToken;
}
