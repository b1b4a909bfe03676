package unnamed;

/**
 * 公共常量
 */
public interface CommonConstants {
}
