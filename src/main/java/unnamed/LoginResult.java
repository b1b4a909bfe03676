/*
 * Eleven public string fields, all null until assigned and named only by position, so their
 * meaning depends on the code that fills them.
 */
package unnamed;

/**
 * 第三方登录返回的用户信息（按平台返回顺序）
 */
public class LoginResult {
    public String firstInfo;
    public String secondInfo;
    public String thirdInfo;
    public String fourthInfo;
    public String fifthInfo;
    public String sixthInfo;
    public String seventhInfo;
    public String eighthInfo;
    public String ninthInfo;
    public String tenthInfo;
    public String eleventhInfo;
}
