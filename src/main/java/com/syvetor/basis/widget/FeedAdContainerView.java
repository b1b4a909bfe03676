/*
 * Overlay FrameLayout that holds ad containers and moves each one to coordinates given in window
 * space. A container is added hidden, then each updateAdView call positions it and shows or hides
 * it; removal happens there or through detachAdView.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 网页上层的信息流广告层：每个广告一个容器，按网页给出的位置摆放
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 加入一个广告容器（宽度 px，<=0 为铺满），摆放前先隐藏 */
    public void addAdView(int width, ViewGroup adView) {
        // A view can only have one parent, so it is detached from any previous parent first.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView.setVisibility(View.INVISIBLE);
        addView(adView, new LayoutParams(width <= 0 ? LayoutParams.MATCH_PARENT : width, LayoutParams.WRAP_CONTENT));
    }

    /** 摆到窗口坐标 (x, y)；不可见时隐藏，可移除时移出 */
    public void updateAdView(ViewGroup adView, int x, int y, boolean visible, boolean canRemove) {
        if (adView.getParent() != this) {
            return;
        }
        if (!visible && canRemove) {
            removeView(adView);
            return;
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        // Translation turns window coordinates into offsets from this layout: with the layout at
        // window (0, 200), y = 500 gives translationY 300.
        adView.setTranslationX(x - location[0]);
        adView.setTranslationY(y - location[1]);
        adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** 取下广告容器 */
    public void detachAdView(ViewGroup adView, boolean visible) {
        if (adView != null && adView.getParent() == this) {
            removeView(adView);
        }
    }
}
