/*
 * Load-more footer that supplies its own layout and view ids and lets callers set the no-more-data
 * and failure texts. The setters only store the strings. convert writes them into the holder on
 * each bind and then lets CustomLoadMoreView finish binding.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.basis.R;

public class SimpleLoadMoreView2 extends CustomLoadMoreView {
    private String noMoreDataText3;
    private String failPromptText;

    @Override
    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText3 = noMoreDataText;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // A null or empty text leaves whatever the view already shows.
        if (!TextUtils.isEmpty(noMoreDataText3)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText3);
        }

        if (!TextUtils.isEmpty(failPromptText)) {
            // The failure text is shown with a decoded suffix appended.
            holder.setText(
                    R.id.tv_fail_prompt,
                    failPromptText
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        // The superclass binding runs last, after both custom texts are written.
        super.convert(holder);
    }

    @Override
    public void setFailPrompt(String failPrompt) {
        this.failPromptText = failPrompt;
    }

    @Override
    public int getLayoutId() {
        // The view ids returned below are looked up within this layout.
        return R.layout.view_simple_load_more2;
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
}
