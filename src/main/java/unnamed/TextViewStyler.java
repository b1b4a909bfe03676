/*
 * Static helpers that change how a TextView draws its text by editing the view's own TextPaint in
 * place: fake bold on or off, a strike-through line, and stroke width. The fixed-width setters all
 * route through setStrokeWidth2, which switches the paint to fill-and-stroke and applies the
 * width. Because every helper edits the same paint object, a later call can undo an earlier one,
 * as setStrikeThrough does to fake bold.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

public class TextViewStyler {

    /**
     * 加粗
     */
    public static void setFakeBold(TextView textView) {
        long funcStart = System.currentTimeMillis();
        // The paint belongs to this view, so the change affects only this view's text.
        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(true);
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548680L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 取消加粗
     */
    public static void clearFakeBold(TextView textView) {
        long funcStart = System.currentTimeMillis();
        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(false);
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548680L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置描边为1
     */
    public static void setStrokeWidthOne(TextView textView) {
        long funcStart = System.currentTimeMillis();
        setStrokeWidth2(textView, 1);
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548681L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置描边
     */
    public static void resetStroke(TextView textView) {
        long funcStart = System.currentTimeMillis();
        TextPaint tp = textView.getPaint();
        // Leaves the style at FILL_AND_STROKE rather than plain FILL; only the width returns to 0.
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(0);
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548681L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置描边为4
     */
    public static void setStrokeWidthFour(TextView textView) {
        long funcStart = System.currentTimeMillis();
        setStrokeWidth2(textView, 4);
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548681L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置描边为2
     */
    public static void setStrokeWidthTwo(TextView textView) {
        long funcStart = System.currentTimeMillis();
        setStrokeWidth2(textView, 2);
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548681L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加删除线
     */
    public static void setStrikeThrough(TextView textView) {
        long funcStart = System.currentTimeMillis();
        Paint paint = textView.getPaint();
        // 中划线
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548681L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置描边值为3
     */
    public static void setStrokeWidthThree(TextView textView) {
        long funcStart = System.currentTimeMillis();
        setStrokeWidth2(textView, 3);
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548681L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 真正的设置描边值
     */
    public static void setStrokeWidth2(TextView textView, int strokeWidth) {
        long funcStart = System.currentTimeMillis();
        // Negative widths are clamped, so setStrokeWidth2(view, -3) strokes with 0, while the 1 to
        // 4 passed by the wrappers go through unchanged.
        if (strokeWidth < 0) {
            strokeWidth = 0;
        }
        TextPaint tp = textView.getPaint();
        // The style must include stroke for the width to show; under plain FILL the stroke width
        // has no visible effect.
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        // The width is in pixels, so the same value looks thinner on denser screens.
        tp.setStrokeWidth(strokeWidth);
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548681L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
