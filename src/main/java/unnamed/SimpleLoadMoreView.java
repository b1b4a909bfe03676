/*
 * Load-more footer that supplies the layout and the view ids for the loading, failed and end
 * states. convert writes the custom no-more-data and failure texts into the holder, when they are
 * set, before the superclass handles the holder.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.syhsdk.R;

/**
 * 自定义加载更多布局
 */
public class SimpleLoadMoreView extends CustomLoadMoreView {

    /**
     * Null until setNoMoreDataText is called; while null or empty, convert leaves the layout's own
     * text.
     */
    private String noMoreDataText2;
    /**
     * Set by setFailPrompt; while null or empty, the failure view keeps its layout text.
     */
    private String failPromptText;

    @Override
    public void setNoMoreDataText(String text) {
        noMoreDataText2 = text;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        if (!TextUtils.isEmpty(noMoreDataText2)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText2);
        }
        if (!TextUtils.isEmpty(failPromptText)) {
            holder.setText(R.id.tv_fail_prompt, failPromptText + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Runs after the custom texts are written, so the superclass works on an already updated
        // holder.
        super.convert(holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.syh_content_cpu_view_simple_load_more2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public void setFailPrompt(String failPrompt) {
        failPromptText = failPrompt;
    }

}
