/*
 * Carries the page's script calls to the native container. The container reports its size as a
 * string, takes video setup and page changes as beans, and switches showing, answering, guidance
 * and touch areas.
 */
package unnamed;

import com.syvetor.answer.bean.AnswerWebCallbackBean;
import com.syvetor.answer.bean.DisableTouchAreaBean;
import com.syvetor.answer.bean.VideoInitBean;

import java.util.List;

/**
 * 视频答题页的 JS 接口交给网页容器的调用
 */
public interface VideoWebListener {

    String getContainerSize();

    void onVideoInit(VideoInitBean bean);

    void setVideoShow(boolean show);

    void onPageSelect(AnswerWebCallbackBean bean);

    void setVideoCanAnswer(boolean canAnswer);

    void setVideoGuideAnswer(boolean guide);

    void setDisableTouchAreas(List<DisableTouchAreaBean> areas);

    void resetVideoAnswer();
}
