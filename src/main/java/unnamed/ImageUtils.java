/*
 * Static screen-metric state and bitmap helpers. initDisplayMetrics (or ensureInitialized) fills
 * density, screen size and touch slop from the context's DisplayMetrics. It derives horizontal and
 * vertical scale factors against an 800×480 or 480×800 reference. It then reads the physical
 * display size by reflection to set the slack and orientation values. The conversion and scale
 * methods read these statics, so they return defaults until initialization runs. The bitmap
 * helpers convert drawables to bitmaps, mask an image with a mask's alpha, cut a circle from a
 * bitmap and convert between Bitmap and Base64 JPEG.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ImageUtils {
    public static final int ORIENTATION_PORTRAIT = 1;
    /**
     * Stays 1.0 until initDisplayMetrics runs, so dp conversions act as identity before that.
     */
    public static float density = 1.0f;
    public static int screenWidth;
    public static int screenHeight;
    private static boolean initialized = false;
    public static float scaledDensity;
    public static int screenDensityDpi;
    private static Class displayClass;
    private static Method getScreenWidthMethod;
    private static Method getScreenHeightMethod;
    /**
     * 15 is kept if ViewConfiguration is null or throws an Error during initialization.
     */
    public static int touchSlop = 15;
    public static final int STYLE_STROKE_LEVEL = 2;
    public static int reservedPrimary;
    public static int reservedSecondary;

    /**
     * Both start at -1 and change only through setOverrideDimensions; until then scaleByLevel(10f)
     * returns -10.
     */
    private static int scaleLevel = -1;
    private static int orientationOverride = -1;

    public static int dpToPxTruncated(float dp) {
        return (int) (dp * density);
    }

    public static int pxToDp(float px) {
        return (int) (px / density);
    }

    /**
     * Adds 0.5 before truncating so positive values round to nearest: 10 dp at density 1.5 gives
     * 15.5, which becomes 15.
     */
    public static int dpToPxRounded(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * Divides by density rather than multiplying: 30 at density 2.0 gives 15.5, which truncates to
     * 15.
     */
    public static int dpToPx(float dp) {
        return (int) (dp / density + 0.5f);
    }

    public static float dpToPxExact(float dp) {
        return dp * density;
    }

    public static int scaleByLevel(float value) {
        return (int) (scaleLevel * value);
    }

    public static int scaleByOrientation(float value) {
        return (int) (orientationOverride * value);
    }

    /**
     * Scales by the ratio target/current: value 100, current 480, target 720 gives 150. A current
     * of 0 divides by zero in float.
     */
    public static int scaleProportion(float value, float current, float target) {
        return (int) (value * (target / current));
    }

    private static float horizontalScale = 1.0f;
    private static float verticalScale = 1.0f;

    public static int scaleHorizontal(int value) {
        // A factor of 0 (not yet derived) or exactly 1 returns the input unchanged. For a
        // 1080×1920 portrait screen the factor is 1080/480 = 2.25, so 100 becomes 225.
        if (0.0f != horizontalScale && horizontalScale != 1.0f) {
            return (int) (value * horizontalScale);
        }
        return value;
    }

    public static int scaleVertical(int value) {
        // Same rule as scaleHorizontal. On a 1080×1920 portrait screen 1920/800 gives 2.4, so 100
        // becomes 240.
        if (0.0f != verticalScale && verticalScale != 1.0f) {
            return (int) (value * verticalScale);
        }
        return value;
    }

    public static void applyThinStroke(TextView textView) {
        applyTextStroke(textView, 1);
    }

    public static void applyLightStroke(TextView textView) {
        applyTextStroke(textView, STYLE_STROKE_LEVEL);
    }

    public static void applyMediumStroke(TextView textView) {
        applyTextStroke(textView, 3);
    }

    public static void applyHeavyStroke(TextView textView) {
        applyTextStroke(textView, 4);
    }

    public static void applyTextStroke(TextView textView, int width) {
        // Negative widths are clamped to 0. Fill-and-stroke thickens glyph outlines by the stroke
        // width.
        if (width < 0) {
            width = 0;
        }
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(width);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void initDisplayMetrics(Context context) {
        if (null == context) {
            return;
        }
        Resources resources = context.getResources();
        if (null == resources) {
            return;
        }
        // Set before any metric is read, so ensureInitialized skips later calls. A null context or
        // null resources returns before this line, so a later call can still retry.
        initialized = true;

        DisplayMetrics metrics = resources.getDisplayMetrics();
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensityDpi = metrics.densityDpi;

        // The reference size follows orientation: landscape compares against 800×480, portrait
        // against 480×800.
        int desiredWidth = screenWidth > screenHeight ? 800 : 480;
        int desiredHeight = screenWidth > screenHeight ? 480 : 800;

        horizontalScale = (float) screenWidth / desiredWidth;
        verticalScale = (float) screenHeight / desiredHeight;
        try {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            if (null != configuration) {
                touchSlop = configuration.getScaledTouchSlop();
            }
        } catch (Error e) {
        }
        // Must run after screenWidth and screenHeight are set, because its slack and orientation
        // values are computed from them.
        updateDisplayMetrics(context);
    }

    public static void ensureInitialized(Context context) {
        if (initialized) {
            return;
        }
        initDisplayMetrics(context);
    }

    public static Bitmap decodeBase64Bitmap(String base64String) {
        // Flag 0 is Base64.DEFAULT. Base64.decode throws IllegalArgumentException on malformed
        // input, and BitmapFactory returns null when the bytes are not a decodable image.
        byte[] decodedBytes = Base64.decode(base64String, 0);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100 drops any alpha channel. A null bitmap or an IOException
                // gives a null result.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                return Base64.encodeToString(bitmapBytes, 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static float easeOutCubic(float from, float to, float progress) {
        // Cubic ease-out: from 0 to 100 at progress 0.5, inverse is 0.5, its cube 0.125, giving 0
        // + 100 × 0.875 = 87.5.
        float inverse = 1.0f - progress;
        return from + (to - from) * (1.0f - inverse * inverse * inverse);
    }

    public static int getScaleLevel() {
        return scaleLevel;
    }

    public static int getOrientationOverride() {
        return orientationOverride;
    }

    public static void setOverrideDimensions(int scale, int orientation) {
        scaleLevel = scale;
        orientationOverride = orientation;
    }

    public static boolean isBelowThreshold() {
        // With both values at their default of -1 this returns false.
        return scaleLevel < orientationOverride;
    }

    public static BitmapDrawable createMaskedDrawableWithBitmap(Context context, Bitmap sourceBitmap, Drawable maskDrawable) {
        try {
            // A null mask drawable passes a null bitmap, which makes createMaskedDrawable return
            // null. Any exception also yields null.
            Bitmap mask = maskDrawable != null ? (maskDrawable instanceof BitmapDrawable ? ((BitmapDrawable) maskDrawable).getBitmap() : drawableToBitmap(maskDrawable)) : null;
            return createMaskedDrawable(context, sourceBitmap, mask);
        } catch (Exception e) {
        }
        return null;
    }

    public static BitmapDrawable createMaskedDrawableFromDrawables(Context context, Drawable sourceDrawable, Drawable maskDrawable) {
        try {
            Bitmap sourceBitmap = null;
            if (sourceDrawable != null) {
                if (sourceDrawable instanceof BitmapDrawable) {
                    sourceBitmap = ((BitmapDrawable) sourceDrawable).getBitmap();
                } else {
                    sourceBitmap = drawableToBitmap(sourceDrawable);
                }
            }
            Bitmap maskBitmap = null;
            if (maskDrawable != null) {
                if (maskDrawable instanceof BitmapDrawable) {
                    maskBitmap = ((BitmapDrawable) maskDrawable).getBitmap();
                } else {
                    maskBitmap = drawableToBitmap(maskDrawable);
                }
            }
            return createMaskedDrawable(context, sourceBitmap, maskBitmap);
        } catch (Exception e) {
        }
        return null;
    }

    public static BitmapDrawable createMaskedDrawable(Context context, Bitmap sourceBitmap, Bitmap maskBitmap) {
        // The output always has the mask's size, so a missing mask cannot produce a result.
        if (maskBitmap == null) {
            return null;
        }
        try {
            int width = maskBitmap.getWidth();
            int height = maskBitmap.getHeight();
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            if (sourceBitmap != null) {
                int sourceWidth = sourceBitmap.getWidth();
                int sourceHeight = sourceBitmap.getHeight();
                if (sourceWidth == 0 || sourceHeight == 0) {
                    return null;
                }
                // Worked case: source 300×200 and mask 100×100 give cropX 50 and scale 100/200 =
                // 0.5, so the 200×200 centre becomes 100×100. With an odd difference such as
                // 301×200, cropX is 50 and the cropped width is 201.
                int cropX = 0;
                int cropY = 0;
                float scale = 1;
                // Crop the longer side to a centred square and scale it to the mask
                if (sourceWidth > sourceHeight) {
                    cropX = (sourceWidth - sourceHeight) / 2;
                    scale *= height / (float) sourceHeight;
                } else {
                    cropY = (sourceHeight - sourceWidth) / 2;
                    scale *= width / (float) sourceWidth;
                }
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                Bitmap cropped = Bitmap.createBitmap(sourceBitmap, cropX, cropY, sourceWidth - 2 * cropX, sourceHeight - 2 * cropY, matrix, true);
                // The crop is bottom-aligned vertically and centred horizontally, and both offsets
                // are clamped at 0 when it is larger than the mask.
                int drawY = Math.max(0, height - cropped.getHeight());
                int drawX = Math.max(0, (width - cropped.getWidth()) / 2);
                if (!cropped.isRecycled()) {
                    canvas.drawBitmap(cropped, drawX, drawY, null);
                }
            }
            Paint paint = new Paint();
            // DST_IN keeps the drawn source only where the mask has alpha, scaled by it. With a
            // null source the canvas is still transparent, so the result is a fully transparent
            // drawable.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!maskBitmap.isRecycled()) {
                canvas.drawBitmap(maskBitmap, 0, 0, paint);
            }
            return new BitmapDrawable(context.getResources(), output);
        } catch (Exception e) {
        }
        return null;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        int width;
        int height;
        Bitmap.Config config;
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();
        // An opaque drawable gets the 2-byte RGB_565 format; anything else keeps alpha with
        // ARGB_8888.
        config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        try {
            // Out of memory returns null. A non-positive intrinsic size makes createBitmap throw
            // IllegalArgumentException, which propagates to the caller; the masking helpers here
            // catch it.
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError ignore) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap circleCrop(Bitmap sourceBitmap) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        float radius;
        float sourceLeft;
        float sourceRight;
        float size;

        // Use the centred square of the source as the crop area
        if (width <= height) {
            // Integer division, so an odd width such as 201 gives radius 100.
            radius = width / 2;
            sourceRight = width;
            sourceLeft = 0.0f;
            size = sourceRight;
        } else {
            radius = height / 2;
            sourceLeft = (width - height) / 2;
            size = height;
            sourceRight = width - sourceLeft;
            width = height;
        }
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect sourceRect = new Rect((int) sourceLeft, (int) 0.0f, (int) sourceRight, (int) size);
        Rect destRect = new Rect((int) 0.0f, (int) 0.0f, (int) size, (int) size);
        new RectF(destRect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        // The opaque circle provides the alpha mask. SRC_IN then draws the source only where the
        // circle was painted, with anti-aliased edges.
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, sourceRect, destRect, paint);
        return output;
    }

    // Reads the real display size via reflection, falling back to the metrics size
    private static void updateDisplayMetrics(Context context) {
        if (null != context) {
            // getSystemService(Class) needs API 23 or later.
            Display display = context.getSystemService(WindowManager.class).getDefaultDisplay();
            try {
                if (null == displayClass) {
                    displayClass = Class.forName(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                Point point = new Point();


                Method method = displayClass.getMethod(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), Point.class);
                // The reflected method fills the Point with the display's size. Slack is that size
                // minus the DisplayMetrics size, which can differ when system bars are excluded
                // from the metrics.
                method.invoke(display, point);
                measuredWidth = point.x;
                measuredHeight = point.y;
                horizontalSlack = measuredWidth - screenWidth;
                verticalSlack = measuredHeight - screenHeight;
            } catch (Exception e) {
                // On any reflection failure the measured size falls back to the metrics size and
                // verticalSlack becomes 0. horizontalSlack keeps its earlier value.
                measuredWidth = screenWidth;
                measuredHeight = screenHeight;
                verticalSlack = 0;
            }
        }
        // Runs even when context is null, using whatever measured and screen sizes are stored.
        orientationCode = computeOrientation();
    }

    public static int computeOrientation() {
        // Returns ORIENTATION_PORTRAIT (1) only when the measured width exceeds the metrics width;
        // an equal or smaller width gives 2.
        return measuredWidth > screenWidth ? ORIENTATION_PORTRAIT : 2;
    }

    private static int verticalSlack;
    private static int horizontalSlack;
    public static int orientationCode;
    /**
     * -1 means setPrimaryDimensions has not been called.
     */
    private static int primaryWidth = -1;
    private static int secondaryHeight = -1;

    public static int getVerticalSlack() {
        return verticalSlack;
    }

    public static int getHorizontalSlack() {
        return horizontalSlack;
    }

    public static void setPrimaryDimensions(int width, int height) {
        secondaryHeight = height;
        primaryWidth = width;
    }

    public static int getPrimaryWidth() {
        return primaryWidth;
    }

    public static int getSecondaryHeight() {
        return secondaryHeight;
    }

    private static int measuredWidth;
    private static int measuredHeight;

    public static int getMeasuredWidth() {
        return measuredWidth;
    }

    public static int getMeasuredHeight() {
        return measuredHeight;
    }


}
