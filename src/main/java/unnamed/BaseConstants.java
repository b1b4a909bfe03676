package unnamed;

/**
 * 由 ModuleRegistry 创建的 SDK 模块
 */
public interface BaseConstants extends AdModule {
}
