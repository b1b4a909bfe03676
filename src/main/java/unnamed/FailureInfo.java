package unnamed;

/**
 * 数据处理失败的原因
 */
public class FailureInfo {
}
