/*
 * Immutable pair of page addresses, primary and secondary, set once in the constructor and read
 * through getters.
 */
package unnamed;

/**
 * 主页面的路由参数：同意隐私前后的页面地址
 */
public class RouteParams {

    private final String urlPrimary;
    private final String urlSecondary;

    public RouteParams(String urlPrimary, String urlSecondary) {
        this.urlPrimary = urlPrimary;
        this.urlSecondary = urlSecondary;
    }

    public String getUrlPrimary() {
        return urlPrimary;
    }

    public String getUrlSecondary() {
        return urlSecondary;
    }
}
