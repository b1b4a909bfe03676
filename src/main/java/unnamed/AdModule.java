package unnamed;

/**
 * 由 ModuleRegistry 创建并交给 Application 的模块
 */
public interface AdModule extends ApplicationHolder {
}
