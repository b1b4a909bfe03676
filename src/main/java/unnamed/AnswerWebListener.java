/*
 * Calls from the web container to the answer-video player. They cover phase and result updates,
 * stopping and resetting playback, enabling answers, and forwarding visibility, touch and
 * lifecycle events.
 */
package unnamed;

import android.view.MotionEvent;

import com.syvetor.answer.bean.AnswerWebCallbackBean;

/**
 * 网页容器交给答题视频播放器的调用
 */
public interface AnswerWebListener {

    void onAnswerPhaseChanged(boolean inQuestionPhase);

    void onAnswerWebResult(AnswerWebCallbackBean result);

    void onPlayerStop();

    void resetVideoAnswer();

    void setAnswerEnabled(boolean enabled);

    void onVisibilityChanged(boolean visible);

    void onInterceptTouch(MotionEvent event);

    void onResume();

    void onPause();
}
