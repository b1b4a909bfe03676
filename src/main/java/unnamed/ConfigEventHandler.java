package unnamed;

/**
 * 配置事件
 */
public class ConfigEventHandler {
}
