package unnamed;

/**
 * 等待页面取走的结果
 */
public class PendingResult {
}
