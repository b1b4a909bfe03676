// Part of the Baidu Mobads stand-in (see BDAdConfig): the view that plays a native ad's video; here it shows the
// ad's title (no player) and a progress bar of the set colours and height.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class XNativeView extends FrameLayout {
    private final TextView title;
    private final View progress;
    private NativeResponse item;

    public XNativeView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progress = new View(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void setShowProgress(boolean show) {
        progress.setVisibility(show ? VISIBLE : GONE);
    }

    public void setProgressBarColor(int color) {
        progress.setBackgroundColor(color);
    }

    public void setProgressBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setProgressHeightInDp(int dp) {
        progress.getLayoutParams().height = Math.round(dp * getResources().getDisplayMetrics().density);
        progress.requestLayout();
    }

    public void render() {
        title.setText(item != null ? item.getTitle() : null);
    }
}
