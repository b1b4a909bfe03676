/*
 * Process-wide registry of video URL groups built from a string map, where each map value becomes
 * one group of comma-separated URLs in map iteration order. The pick methods return a random URL
 * from group 0, 1 or 2. The prefetch methods hand group URLs to MediaPreloadCache. Every method
 * that reads or replaces the groups runs under the singleton's lock.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 答题视频的通用视频地址（题组 commonUrls 按顺序：答对、答错、提示……，每组可用逗号隔开多个地址），
 * 负责挑选播放地址和预下载
 */
public class ChannelIdRegistry {

    private static final ChannelIdRegistry instance = new ChannelIdRegistry();

    /**
     * A group's index is its position in the source map's iteration order; a null or all-blank
     * value still adds an empty group so later indices do not shift.
     */
    private final List<List<String>> groups = new ArrayList<>();
    private final Random random = new Random();

    public static ChannelIdRegistry getInstance() {
        return instance;
    }

    public synchronized void setSourceMap(Map<String, String> sourceMap) {
        groups.clear();
        // The LinkedHashMap copy keeps the caller's iteration order; for example, the values "a,
        // b" and null give the groups [[a, b], []].
        for (String value : new LinkedHashMap<>(sourceMap).values()) {
            List<String> urls = new ArrayList<>();
            if (value != null) {
                for (String url : value.split(",")) {
                    if (!TextUtils.isEmpty(url.trim())) {
                        urls.add(url.trim());
                    }
                }
            }
            groups.add(urls);
        }
    }

    /** 答对视频 */
    public String pickPrimaryKey() {
        return pick(0);
    }

    /** 答错视频 */
    public String pickSecondaryKey() {
        return pick(1);
    }

    /** 提示视频 */
    public String pickTertiaryKey() {
        return pick(2);
    }

    /** 预下载前三组各自的第一个地址 */
    public synchronized void promoteHeadsOfFirstThree() {
        // Only the first URL of each of the first three groups is prefetched, and empty groups are
        // skipped.
        for (int i = 0; i < Math.min(3, groups.size()); i++) {
            if (!groups.get(i).isEmpty()) {
                MediaPreloadCache.getInstance().prefetch(groups.get(i).get(0), 0);
            }
        }
    }

    /** 预下载前三组的全部地址 */
    public synchronized void activateFirstThreeGroups() {
        prefetchGroups(0, Math.min(3, groups.size()));
    }

    /** 预下载其余各组的地址 */
    public synchronized void activateLastTwoGroups() {
        // Covers the groups from index 3 to the end; with three or fewer groups the range is empty
        // and nothing is fetched.
        prefetchGroups(Math.min(3, groups.size()), groups.size());
    }

    private void prefetchGroups(int from, int to) {
        for (int i = from; i < to; i++) {
            for (String url : groups.get(i)) {
                MediaPreloadCache.getInstance().prefetch(url, 0);
            }
        }
    }

    private synchronized String pick(int index) {
        // Returns an empty string when the index is past the last group or the group has no URLs;
        // for example, pick(1) with a single group gives "".
        if (index >= groups.size() || groups.get(index).isEmpty()) {
            return "";
        }
        List<String> urls = groups.get(index);
        return urls.get(random.nextInt(urls.size()));
    }
}
