package unnamed;

/**
 * 用户事件
 */
public class UserEventHandler {
}
