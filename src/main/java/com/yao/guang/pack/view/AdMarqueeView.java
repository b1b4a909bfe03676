/*
 * Draws a rounded gradient outline inside the view's bounds. Unless the style is 2, it slides the
 * gradient with an endlessly repeating two-second animator that redraws every frame. The animator
 * starts on attach and is canceled on detach; onDraw reads the animator's current value to pick
 * the color set and the shift.
 */
package com.yao.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 广告外圈的跑马灯边框：渐变色沿边框流动；样式 2 为固定颜色，样式 3 两组渐变色交替流动
 */
public class AdMarqueeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final ValueAnimator flow = ValueAnimator.ofFloat(0f, 1f);
    private int style = 1;
    private int[] colors = {0xFFFF5959, 0xFFFFD232};
    private int[] secondColors;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A 4 dp stroke converted to pixels, for example 12 px at density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        flow.setDuration(2000);
        flow.setRepeatCount(ValueAnimator.INFINITE);
        flow.addUpdateListener(animation -> invalidate());
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        this.secondColors = null;
        invalidate();
    }

    public void setMultiColors(int[] colors, int[] secondColors) {
        this.colors = colors;
        this.secondColors = secondColors;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (style != 2) {
            flow.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        flow.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the rectangle by half the stroke so the whole line stays inside the view; the
        // corner radius equals the stroke width.
        float half = paint.getStrokeWidth() / 2f;
        frame.set(half, half, getWidth() - half, getHeight() - half);
        float progress = (Float) flow.getAnimatedValue();
        // With a second set, the first half of each cycle uses colors and the second half uses
        // secondColors; for example, progress 0.7 picks secondColors.
        int[] current = secondColors != null && progress >= 0.5f ? secondColors : colors;
        LinearGradient shader = new LinearGradient(0, 0, getWidth(), getHeight(), current, null, Shader.TileMode.MIRROR);
        if (style != 2) {
            // Shifts the gradient by up to twice the width per cycle, and MIRROR tiling keeps the
            // shifted gradient repeating. Example: progress 0.25 on a 400 px view moves it 200 px.
            shaderMatrix.setTranslate(progress * 2 * getWidth(), 0);
            shader.setLocalMatrix(shaderMatrix);
        }
        paint.setShader(shader);
        canvas.drawRoundRect(frame, half * 2, half * 2, paint);
    }
}
