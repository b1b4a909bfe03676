/*
 * Builds a GradientDrawable with the same radius on all four corners. The shape is either filled
 * solid with one color or left transparent and outlined in that color.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class DrawableFactory {

    public static GradientDrawable createRoundedDrawable(final int radius, final int color,
                                                         final boolean fill, final int strokeWidth) {
        final long _stack_start = System.currentTimeMillis();
        // radii 中的顺序依次为：左上(topLeft) x 方向的半径, y 方向的半径
        // (topRight), 右下(bottomRight), 左下(bottomLeft);
        final float[] radii = { (float) radius, (float) radius, (float) radius, (float) radius,
            (float) radius, (float) radius, (float) radius, (float) radius };
        final GradientDrawable shape = new GradientDrawable();
        // Setting all eight radii equal gives circular, not elliptical, corners of the given
        // radius.
        shape.setCornerRadii(radii);
        // With fill true the shape is painted in color and the stroke width is 0. With fill false
        // the background is 0, a fully transparent color, and the outline uses strokeWidth. For
        // example, red with fill false and strokeWidth 2 gives a 2-pixel red ring.
        final int backgroundColor = fill ? color : 0;
        shape.setColor(backgroundColor);
        final int width = fill ? 0 : strokeWidth;
        shape.setStroke(width, color);
        final long _stack_end = System.currentTimeMillis();
        final long _stack_cost = _stack_end - _stack_start;
        if (_stack_cost > 1702374549231L) {
            System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        }
        return shape;
    }
}
