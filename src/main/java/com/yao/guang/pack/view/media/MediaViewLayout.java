/*
 * FrameLayout whose first child is handed out as the media view. An empty layout returns itself,
 * so getMediaView never returns null.
 */
package com.yao.guang.pack.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 装着广告视频视图的外层布局
 */
public class MediaViewLayout extends FrameLayout {

    public MediaViewLayout(Context context) {
        this(context, null);
    }

    public MediaViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 视频视图（第一个子视图），没有时是自己 */
    public View getMediaView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
