/*
 * Plain mutable holder of error fields, all public strings that start as null.
 */
package unnamed;

/**
 * 上报用的错误信息：出错的 key、原始值、类型、信息与细节
 */
public class ErrorInfo {
    public String key;
    public String rawValue;
    public String type;
    public String message;
    public String detail;
}
