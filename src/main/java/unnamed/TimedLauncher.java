package unnamed;

/**
 * 定时启动模块的实现
 */
public class TimedLauncher extends AppContextProvider3 implements ModuleG {
}
