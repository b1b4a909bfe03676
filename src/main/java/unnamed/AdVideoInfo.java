package unnamed;

/**
 * 视频广告的播放信息
 */
public class AdVideoInfo {
}
