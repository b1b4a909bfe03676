/*
 * Gives the adapter library's LoadMoreView its footer layout and the ids of its loading, failed
 * and end views. It can also override the end text and the failure text with strings set through
 * the setters before convert runs.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.basis.R;

public class CustomLoadMoreView extends LoadMoreView {
    private String noMoreDataText;

    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText = noMoreDataText;
    }

    private String failPrompt;

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more;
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

    public void setFailPrompt(String failPrompt) {
        this.failPrompt = failPrompt;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // A null or empty override is skipped, so the layout's own text stays. After the
        // overrides, the base convert decides which of the three views is shown.
        if (!TextUtils.isEmpty(noMoreDataText)) holder.setText(R.id.tv_no_more_data,noMoreDataText);
        // The failure text is the stored prompt with a decoded suffix appended.
        if (!TextUtils.isEmpty(failPrompt)) holder.setText(R.id.tv_fail_prompt, failPrompt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.convert(holder);
    }
}
