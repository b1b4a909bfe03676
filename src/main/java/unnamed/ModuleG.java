package unnamed;

/**
 * 定时启动模块
 */
public interface ModuleG extends AdModule {
}
