package unnamed;

/**
 * 广告加载状态里的广告类型选项（AdLoadState.adType），调用方尚未读取其成员
 */
public class NestedOptions {
}
