package unnamed;

/**
 * 统计模块（由 ModuleRegistry 注册的实现提供）
 */
public interface SdkConfig2 extends AdModule {
}
