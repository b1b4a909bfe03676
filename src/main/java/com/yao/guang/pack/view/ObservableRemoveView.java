/*
 * Calls the listener after the view is detached from its window, which covers both removal from
 * the parent and teardown of the whole window. With no listener set, detaching does nothing extra.
 */
package com.yao.guang.pack.view;

import android.content.Context;
import android.view.View;

/**
 * 不可见的标记视图：从界面上移除时回调
 */
public class ObservableRemoveView extends View {

    private OnRemoveListener removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }

    public interface OnRemoveListener {
        void onRemove();
    }
}
