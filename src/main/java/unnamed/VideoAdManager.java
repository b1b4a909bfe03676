/*
 * Keeps per-game ad-trigger state in a lazily created singleton. setVideoInitBean loads the init
 * config and resets the counters, and the setters update answer progress. The shouldShow methods
 * compare the correct-answer count with start and interval settings to decide when to show
 * rewarded video and box ads. Box ads also honour a minimum gap since the last ad watch, and
 * record lastBoxCorrectTotal so the same count fires only once. Many accessors dereference
 * videoInitBean, so setVideoInitBean must run first; only the icon URL getters handle a null bean.
 */
package unnamed;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.answer.bean.VideoInitBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VideoAdManager {

    private static VideoAdManager instance;

    private int answerExamTotal; //答过的题目数量
    private int correctTotal; //答对题目数量
    private int lastBoxCorrectTotal; //上次触发宝箱时的答对题目数量
    private VideoInitBean videoInitBean;

    private VideoAdManager() {
    }

    /**
     * Creates the single instance on first use. The second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static VideoAdManager getInstance() {
        if (instance == null) {
            synchronized (VideoAdManager.class) {
                if (instance == null) {
                    instance = new VideoAdManager();
                }
            }
        }
        return instance;
    }

    public void setCorrectTotal(int correctTotal) {
        this.correctTotal = correctTotal;
    }

    public void setAnswerExamTotal(int answerExamTotal) {
        this.answerExamTotal = answerExamTotal;
    }

    /**
     * 能否跳过视频
     */
    public boolean canSkipReward() {
        return videoInitBean.canSkipReward;
    }

    /**
     * 下一次视频广告是否应该加载
     */
    public boolean shouldShowVideoAd() {
        // A zero interval disables video ads and also avoids a modulo by zero below.
        if (videoInitBean.adVideoInterval == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        // Example: with adVideoStart 3 and adVideoInterval 5, the result is true at 7, 12, 17 and
        // so on, because 7-3+1=5 divides evenly; 4 gives 2 and fails.
        boolean result = correctTotal > videoInitBean.adVideoStart && (correctTotal - videoInitBean.adVideoStart + 1) % videoInitBean.adVideoInterval == 0;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + videoInitBean.adVideoStart + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoInitBean.adVideoInterval + StringDecoder.decode(new byte[]{}, new byte[]{}) + correctTotal + StringDecoder.decode(new byte[]{}, new byte[]{}) + result;
        return result;
    }

    /**
     * 是否触发宝箱广告
     */
    public boolean isBoxAdTrigger(int correctTotal) {
        if (videoInitBean.adBoxInterval == 0) {
            return false;
        }
        // This is true only when the given count equals the count recorded by shouldShowBoxAd.
        // Zero on either side means no box has fired this game.
        return correctTotal != 0 && lastBoxCorrectTotal != 0 && correctTotal == lastBoxCorrectTotal;
    }

    /**
     * 设置视频init数据信息
     */
    public void setVideoInitBean(VideoInitBean videoInitBean) {
        this.videoInitBean = videoInitBean;
        // The counters are seeded from the bean, so progress from a previous game is replaced
        // rather than added to.
        this.answerExamTotal = videoInitBean.answerExamTotal;
        this.correctTotal = videoInitBean.correctTotal;
        //每局游戏都要重置
        this.lastBoxCorrectTotal = 0;
    }


    /**
     * 是否触发宝箱视频广告
     */
    public boolean shouldShowBoxAd() {
        if (videoInitBean.adBoxInterval == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        // Example: with adBoxStart 2 and adBoxInterval 3, the result is true at 4, 7, 10 and so
        // on.
        boolean result = correctTotal > videoInitBean.adBoxStart && (correctTotal - videoInitBean.adBoxStart + 1) % videoInitBean.adBoxInterval == 0;
        if (result) {
            // This returns false when the current count has already triggered, so asking again
            // without a new correct answer shows no second box.
            if (lastBoxCorrectTotal == correctTotal) { // 可能连续回答2次会相等
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + correctTotal + StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            long lastWacthAdTime = ActivityComponentLoader.getLastTimestamp();
            long diffTime = System.currentTimeMillis() - lastWacthAdTime;
            // adVideoIntervalTime is in seconds; for example, 30 suppresses a box ad within 30000
            // ms of the last recorded watch. A timestamp of zero or less means no watch was
            // recorded, so the gap check is skipped.
            if (lastWacthAdTime > 0 && diffTime < videoInitBean.adVideoIntervalTime * 1000L) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + diffTime / 1000 + StringDecoder.decode(new byte[]{}, new byte[]{}) + correctTotal + StringDecoder.decode(new byte[]{}, new byte[]{});
                // The count is still recorded, so this box chance is used up and is not retried at
                // the same count.
                this.lastBoxCorrectTotal = correctTotal;
                return false;
            } else {
                // Recording the count here lets isBoxAdTrigger confirm that this count produced
                // the box.
                this.lastBoxCorrectTotal = correctTotal;
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + videoInitBean.adBoxStart + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoInitBean.adBoxInterval + StringDecoder.decode(new byte[]{}, new byte[]{}) + correctTotal + StringDecoder.decode(new byte[]{}, new byte[]{}) + result;
        return result;
    }

    public Integer getGameType() {
        return videoInitBean.gameType;
    }

    public String getAdIconUrl() {
        if (videoInitBean != null)
            return videoInitBean.adIconUrl;
        return "";
    }

    public String getAdBoxIconUrl() {
        if (videoInitBean != null)
            return videoInitBean.adBoxIconUrl;
        return "";
    }

    public boolean isGameTypeOne() {
        return videoInitBean.gameType == 1;
    }

    public boolean isGameTypeTwo() {
        return videoInitBean.gameType == 2;
    }

    public boolean isGameTypeZero() {
        return videoInitBean.gameType == 0;
    }

    public int getCorrectTotal() {
        return correctTotal;
    }

    /**
     * 获取下一题（即将作答的）
     */
    public int getNextExamIndex() {
        // answerExamTotal counts answered questions, so the upcoming question is one past it; for
        // example, 5 answered gives 6.
        return answerExamTotal + 1;
    }

    /**
     * 放弃奖励文本提示
     */
    public void setGiveUpRewardTip(TextView giveUpRewardTipTv, final Runnable onGiveUp) {
        if (giveUpRewardTipTv == null) {
            return;
        }
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        SpannableString spannableString = new SpannableString(text);
        // Only the first occurrence of the link phrase within the tip text becomes clickable, with
        // end set to start plus the phrase length.
        int start = text.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final int end = start + StringDecoder.decode(new byte[]{}, new byte[]{}).length();
        spannableString.setSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                // The callback is optional; the click is reported to the analytics helper either
                // way.
                if (onGiveUp != null) {
                    onGiveUp.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 设置颜色
                ds.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // 下划线
                ds.setUnderlineText(true);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        giveUpRewardTipTv.setText(spannableString);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        giveUpRewardTipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
