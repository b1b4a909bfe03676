package unnamed;

/**
 * 答题视频播放器的播放内核类型
 */
public class VideoController {
}
