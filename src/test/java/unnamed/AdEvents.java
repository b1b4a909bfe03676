package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The events a slot's listener gets, by their main names, in order; and a position config item naming an ad. */
class AdEvents implements AdListener3 {
    final List<String> seen = new ArrayList<>();

    public void onAdLoaded() { seen.add("loaded"); }
    public void onAdFailed(String msg) { seen.add("failed"); }
    public void onAdClicked() { seen.add("clicked"); }
    public void onAdClosed() { seen.add("closed"); }
    public void onSkippedVideo() { seen.add("skipped"); }
    public void onAdShown() { seen.add("shown"); }
    public void onRewardFinish() { seen.add("reward"); }
    public void onVideoFinish() { seen.add("videoEnd"); }

    static PositionConfigBean.PositionConfigItem item(String adId, int adType, int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdType(adType);
        item.setProperty(property);
        return item;
    }

    /** Lets the main looper run until the listener has seen n events (network replies come from other threads). */
    void await(int n) throws InterruptedException {
        for (int i = 0; i < 100 && seen.size() < n; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
