/*
 * A plain FrameLayout with the constructors for creating it in code and for inflating it from XML;
 * it adds no behaviour of its own.
 */
package com.syvetor.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 开屏页容器
 */
public class SplashScreen extends FrameLayout {

    public SplashScreen(Context context) {
        super(context);
    }

    public SplashScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
