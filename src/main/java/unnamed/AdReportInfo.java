/*
 * Account-status response fields on top of AdLoadState: unusable, logout and blocked flags,
 * identifiers, an error message and nested options.
 */
package unnamed;

/**
 * 账号状态接口的返回
 */
public class AdReportInfo extends AdLoadState {
    /** 账号不可用 */
    public boolean unusable;
    /** 需要退出登录 */
    public boolean logout;
    public boolean blocked;
    /**
     * Boxed, so unlike the primitive flags it can be null.
     */
    public Long timeMillis;
    public String token;
    public String userId;
    public String adSource;
    public String adStyle;
    public String errorMessage;
    public Options options;

    public static class Options {
        public boolean enabled;
    }
}
