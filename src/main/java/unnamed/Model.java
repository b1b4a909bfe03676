package unnamed;

/**
 * 数据模型的标记类型
 */
public interface Model {
}
