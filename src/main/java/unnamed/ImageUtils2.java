/*
 * Static bitmap and drawable helpers: resolving a Uri to a path through ContentResolver queries,
 * decoding files with power-of-two sampling and EXIF-driven rotation, scaling, cropping and
 * rounding bitmaps, and drawing bitmaps or drawables into a canvas rectangle. resolveUriPath
 * delegates to resolveFilePath, which picks a branch through the four authority predicates and
 * usually ends in queryColumnValue. decodeRotatedBitmap chains readExifRotation, decodeSampledFile
 * and rotateBitmap. drawDrawableScaled picks one of three draw helpers by mode. The class holds no
 * mutable state, and each method times its own run and prints the elapsed milliseconds only past a
 * fixed threshold.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils2 {

    /**
     * Mode codes for drawDrawableScaled's first int: 0 tiles through drawBitmapRepeated, 1
     * stretches through drawBitmapStretched, 2 goes to drawBitmapCenterCrop; any other value draws
     * nothing.
     */
    public static final int TILE = 0;
    public static final int STRETCH = 1;
    public static final int CENTER_CROP = 2;
    /**
     * Tag for scaleBitmapTo's Log.i messages, decoded once when the class loads.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns one string column from the first row of a ContentResolver query. It returns null
     * when the provider gives no cursor or no rows. resolveFilePath calls it with the Uris it
     * builds, plus an optional selection and its arguments.
     */
    public static String queryColumnValue(Context context, Uri uri, String selection, String[] selectionArgs) {
        long currentTimeMillis = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] projection = {};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, (String) null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent; the
            // finally block still runs, so the cursor is closed and the exception reaches the
            // caller.
            return cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } finally {
            // Closing in finally releases the cursor on every exit: empty result, value read or
            // exception.
            if (cursor != null) {
                cursor.close();
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Maps a Uri to a filesystem path or to a value looked up through the resolver. Document Uris
     * (KitKat and later) are handled by authority, then two plain schemes are checked. It returns
     * null for a document Uri of an unknown authority, for an external-storage id whose prefix
     * does not match, and for any other scheme.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String resolveFilePath(Context context, Uri uri) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        try {
            if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    // The document id is split into a prefix and the rest. The prefix is compared
                    // case-insensitively with a fixed volume name, and on a match the rest is
                    // appended to the external storage directory after a separator.
                    String[] split = DocumentsContract.getDocumentId(uri).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(split[0])) {
                        return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    }
                } else if (isDownloadsDocument(uri)) {
                    // The document id is parsed as a number and appended to a fixed base Uri with
                    // ContentUris.withAppendedId. A non-numeric id makes Long.valueOf throw
                    // NumberFormatException, which propagates to the caller.
                    return queryColumnValue(context, ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), null, null);
                } else if (isMediaDocument(uri)) {
                    String[] split2 = DocumentsContract.getDocumentId(uri).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String str2 = split2[0];
                    // The id prefix selects the images, video or audio external content Uri,
                    // checked in that order; an unmatched prefix leaves uri2 null, and that null
                    // is passed on to queryColumnValue.
                    Uri uri2 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str2) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str2) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str2) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The part after the prefix becomes the single argument bound into the decoded
                    // selection string.
                    String[] strArr = {split2[1]};
                    return queryColumnValue(context, uri2, StringDecoder.decode(new byte[]{}, new byte[]{}), strArr);
                }
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                // For this authority the last path segment is returned as is, without a resolver
                // query.
                if (isGooglePhotosUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return queryColumnValue(context, uri, null, null);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                // Uri.getPath returns the decoded path part of the Uri.
                return uri.getPath();
            }
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Multiplies both dimensions by f and truncates to int before delegating to scaleBitmapTo; for
     * a 101x51 bitmap and f = 0.5 the target is 50x25. A factor small enough to truncate a side to
     * 0 makes createScaledBitmap throw, which scaleBitmapTo turns into null.
     */
    public static Bitmap scaleBitmapByRatio(Bitmap bitmap, float f) {
        long currentTimeMillis = System.currentTimeMillis();
        Bitmap scaleBitmapTo = scaleBitmapTo(bitmap, (int) (((float) bitmap.getWidth()) * f), (int) (((float) bitmap.getHeight()) * f));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scaleBitmapTo;
    }

    /**
     * On KitKat and later this is just resolveFilePath. On older releases it tests a prefix of the
     * Uri string and otherwise reads a column through a resolver query.
     */
    public static String resolveUriPath(Context context, Uri uri) {
        String str;
        long currentTimeMillis = System.currentTimeMillis();
        int i = Build.VERSION.SDK_INT;
        boolean z = false;
        if (i >= Build.VERSION_CODES.KITKAT) {
            z = true;
        }
        String str2 = null;
        if (z) {
            String resolveFilePath = resolveFilePath(context, uri);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resolveFilePath;
        }
        // substring(10) drops the first ten characters of the Uri string before the prefix test; a
        // match returns null without querying.
        if (uri != null && (str = uri.toString()).substring(10, str.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String[] strArr = {};
        Cursor query = context.getContentResolver().query(uri, strArr, null, null, null);
        if (query != null) {
            query.moveToFirst();
            str2 = query.getString(query.getColumnIndex(strArr[0]));
            query.close();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str2;
    }

    /**
     * True when the Uri's authority equals one fixed decoded authority; resolveFilePath uses this
     * and the three sibling predicates to pick a branch. String.equals on a null authority yields
     * false.
     */
    public static boolean isMediaDocument(Uri uri) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean equals = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    /**
     * Rotates by i degrees about the origin. Bitmap.createBitmap applies the matrix and sizes the
     * result to the rotated bounds, so 90 or 270 swaps the sides: a 400x300 bitmap becomes
     * 300x400. The true flag filters the pixels.
     */
    public static Bitmap rotateBitmap(int i, Bitmap bitmap) {
        long currentTimeMillis = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        matrix.postRotate((float) i);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createBitmap;
    }

    /**
     * Sets the matrix to map a box of i x i2 onto the rectangle from (i3, i4) to (i5, i6),
     * enlarged by one percent in each direction. setTranslate followed by preScale means points
     * are scaled first and moved after, so the offset is not multiplied by the scale. Example: i =
     * 100 and a rectangle spanning 0..200 give an x scale of 2.02.
     */
    public static void setFitMatrix(Matrix matrix, int i, int i2, int i3, int i4, int i5, int i6) {
        long currentTimeMillis = System.currentTimeMillis();
        matrix.setTranslate((float) i3, (float) i4);
        matrix.preScale((float) ((i5 - i3) * 1.01 / i), (float) ((i6 - i4) * 1.01 / i2));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a new ARGB_8888 copy of the bitmap with corners rounded by radius f, leaving the
     * input unchanged; a null bitmap gives null.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float f) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so pixels outside the rounded shape stay
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, f, f, paint);
        // The rounded rectangle is drawn first as an alpha mask; SRC_IN then keeps source pixels
        // only where the mask is covered, so swapping these two steps would lose the rounding.
        // Only the mask's coverage matters, not its color.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createBitmap;
    }

    /**
     * Scales the bitmap uniformly so it covers the box (i, i2)-(i3, i4), centers it and clips the
     * overflow. The cross-multiplied test compares aspect ratios without division: when the box is
     * relatively narrower it scales to the box height, otherwise to the width. Example: box
     * 100x100 and bitmap 200x100 give scale 1 and an x offset of (100 - 200) / 2 = -50, so the
     * middle half shows. A null bitmap draws nothing.
     */
    public static void drawBitmapFitCenter(Canvas canvas, Bitmap bitmap, int i, int i2, int i3, int i4, Paint paint) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int i5 = i3 - i;
        int i6 = i4 - i2;
        // save and restore confine the clip, translate and scale to this draw; without restore
        // they would carry over into later drawing on the caller's canvas.
        canvas.save();
        canvas.clipRect(i, i2, i3, i4);
        if (i5 * height < i6 * width) {
            float f = ((float) i6) / ((float) height);
            canvas.translate((float) (i + ((i5 - ((int) (((float) width) * f))) / 2)), (float) (i2 + ((i6 - ((int) (((float) height) * f))) / 2)));
            canvas.scale(f, f);
        } else {
            float f2 = ((float) i5) / ((float) width);
            canvas.translate((float) (i + ((i5 - ((int) (((float) width) * f2))) / 2)), (float) (i2 + ((i6 - ((int) (((float) height) * f2))) / 2)));
            canvas.scale(f2, f2);
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        canvas.restore();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads an EXIF integer attribute from the file at str and maps value 3 to 180, 6 to 90 and 8
     * to 270 degrees; the default 1 and any other value give 0. An IOException is printed and also
     * gives 0. The result goes to Logger.error before it is returned.
     */
    public static int readExifRotation(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = 0;
        try {
            int attributeInt = new ExifInterface(str).getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            if (attributeInt != 3) {
                if (attributeInt != 6) {
                    if (attributeInt == 8) {
                        i = 270;
                    }
                } else {
                    i = 90;
                }
            } else {
                i = 180;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Tiles the bitmap over the box with a repeating BitmapShader when it fits. If it is wider or
     * taller than the box it is stretched instead, so a 300x50 bitmap in a 200x200 box is
     * stretched, not tiled.
     */
    public static void drawBitmapRepeated(Canvas canvas, Bitmap bitmap, int i, int i2, int i3, int i4, Paint paint) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bitmap.getWidth() > i3 - i || bitmap.getHeight() > i4 - i2) {
            drawBitmapStretched(canvas, bitmap, i, i2, i3, i4, paint);
        } else {
            Rect rect = new Rect(0, 0, i3 - i, i4 - i2);
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The paint's previous shader is saved and put back after drawing, so the caller's
            // Paint leaves this method with the shader it came in with.
            Shader shader = paint.getShader();
            paint.setShader(bitmapShader);
            canvas.save();
            // Translating before drawing a rect at (0, 0) starts the tile grid at the box's
            // top-left corner instead of the canvas origin.
            canvas.translate((float) i, (float) i2);
            canvas.drawRect(rect, paint);
            paint.setShader(shader);
            canvas.restore();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Encodes the bitmap as PNG into memory; PNG is lossless, so the quality value 100 has no
     * effect. Any Exception, including one from a null bitmap, is printed and yields null.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        long currentTimeMillis = System.currentTimeMillis();
        byte[] bArr = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            bArr = byteArrayOutputStream.toByteArray();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return bArr;
    }

    /**
     * Draws the bitmap centered in the box (i, i2)-(i3, i4) without clipping and never enlarges
     * it: a bitmap that fits keeps its own size, and a larger one shrinks uniformly to fit inside.
     * Example: box 100x100 and bitmap 200x400: 100*400 > 100*200, so scale = 100 / 400 = 0.25, the
     * drawn size is 50x100 and the x offset is (100 - 50) / 2 = 25.
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int i, int i2, int i3, int i4, Paint paint) {
        long currentTimeMillis = System.currentTimeMillis();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int i5 = i3 - i;
        int i6 = i4 - i2;
        canvas.save();
        if (width <= i5 && height <= i6) {
            // Fits already: center without scaling
            canvas.translate((float) (i + ((i5 - width) / 2)), (float) (i2 + ((i6 - height) / 2)));
        } else if (i5 * height > i6 * width) {
            // The box is relatively wider than the bitmap, so the height limits the scale and the
            // width gets side margins.
            float f = ((float) i6) / ((float) height);
            canvas.translate((float) (i + ((i5 - ((int) (((float) width) * f))) / 2)), (float) (i2 + ((i6 - ((int) (((float) height) * f))) / 2)));
            canvas.scale(f, f);
        } else {
            // Otherwise the width limits the scale, and the height gets top and bottom margins.
            float f2 = ((float) i5) / ((float) width);
            canvas.translate((float) (i + ((i5 - ((int) (((float) width) * f2))) / 2)), (float) (i2 + ((i6 - ((int) (((float) height) * f2))) / 2)));
            canvas.scale(f2, f2);
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        canvas.restore();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Draws the second drawable over the first into a new bitmap the size of the first. Both are
     * drawn at their intrinsic sizes with their top-left corners aligned, and parts of the second
     * beyond those bounds are cut off. setBounds changes both drawables' bounds as a side effect.
     */
    public static Drawable combineDrawables(Context context, Drawable drawable, Drawable drawable2) {
        long currentTimeMillis = System.currentTimeMillis();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        int intrinsicHeight2 = drawable2.getIntrinsicHeight();
        int intrinsicWidth2 = drawable2.getIntrinsicWidth();
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        drawable2.setBounds(0, 0, intrinsicWidth2, intrinsicHeight2);
        drawable2.draw(canvas);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(createBitmap);
        // Setting the target density from the display metrics ties the drawable's reported size to
        // the screen density instead of the bitmap's default density.
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmapDrawable;
    }

    /**
     * Reads the EXIF rotation first, then decodes a downsampled bitmap and rotates it when the
     * angle is non-zero. Sampling compares i and i2 with the stored, unrotated sides, so for a 90
     * or 270 degree image they apply to the swapped sides. Any Exception, including rotating a
     * null decode, is printed and turned into null.
     */
    public static Bitmap decodeRotatedBitmap(String str, int i, int i2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            int readExifRotation = readExifRotation(str);
            Bitmap decodeSampledFile = decodeSampledFile(str, i, i2);
            if (readExifRotation != 0) {
                decodeSampledFile = rotateBitmap(readExifRotation, decodeSampledFile);
            }
            return decodeSampledFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Like combineDrawables, but the second drawable goes in the top-right corner, inset by 5 dp
     * (converted by DensityUtils.dpToPx) from the right and top edges. The translate is wrapped in
     * save and restore so it does not affect later drawing.
     */
    public static Drawable addCornerBadge(Context context, Drawable drawable, Drawable drawable2) {
        long currentTimeMillis = System.currentTimeMillis();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        int intrinsicHeight2 = drawable2.getIntrinsicHeight();
        int intrinsicWidth2 = drawable2.getIntrinsicWidth();
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        canvas.save();
        canvas.translate((float) ((intrinsicWidth - intrinsicWidth2) - DensityUtils.dpToPx(5.0f)), (float) DensityUtils.dpToPx(5.0f));
        drawable2.setBounds(0, 0, intrinsicWidth2, intrinsicHeight2);
        drawable2.draw(canvas);
        canvas.restore();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(createBitmap);
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmapDrawable;
    }

    /**
     * Scales the bitmap uniformly so it covers i x i2, then cuts out the centered i x i2 region;
     * the scale is the larger of i2/height and i/width. Example: 400x200 to 100x100: scale 0.5
     * gives 200x100, the width overflows by 100, so the crop starts at x = 50, y = 0. A null
     * bitmap, or one already i x i2, is returned as the same object.
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int i, int i2) {
        float f;
        long currentTimeMillis = System.currentTimeMillis();
        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == i && height == i2) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        Matrix matrix = new Matrix();
        float f2 = (float) i2;
        float f3 = (float) height;
        float f4 = f2 / f3;
        float f5 = (float) i;
        float f6 = (float) width;
        if (f4 * f6 < f5) {
            f = f5 / f6;
        } else {
            f = f4;
        }
        matrix.postScale(f, f);
        float f7 = (f6 * f) - f5;
        float f8 = 0.0f;
        // When neither side overflows, the scaled size already equals the target, and the else
        // branch returns the scaled copy uncropped.
        if ((f7 > 0.0f) || ((f3 * f) - f2 > 0.0f)) {
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            if (f7 > 0.0f) {
                f8 = f7 / 2.0f;
            }
            // Offsets truncate to int, so with an odd overflow the extra pixel is trimmed from the
            // right or bottom.
            int i3 = (int) f8;
            float f9 = 0.0f;
            float f10 = (f * f3) - f2;
            if (f10 > 0.0f) {
                f9 = f10 / 2.0f;
            }
            bitmap = Bitmap.createBitmap(createBitmap, i3, (int) f9, i, i2);
        } else {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }

    /**
     * Same authority comparison as isMediaDocument against another decoded authority; it selects
     * resolveFilePath's branch that parses the document id as a number.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean equals = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    /**
     * Reads only the image bounds first, then decodes with the largest power-of-two inSampleSize
     * that keeps both sides at least i by i2. Example: 4000x3000 with 1000x1000: at 1 the halves
     * are 2000 and 1500, so it doubles to 2; at 2 the halves are 1000 and 750, and 750 < 1000
     * stops it, giving a 2000x1500 bitmap.
     */
    public static Bitmap decodeSampledFile(String str, int i, int i2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            File file = new File(str);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The file is opened twice because the bounds pass consumes the stream; only
            // FileNotFoundException is caught, returning null.
            BitmapFactory.decodeStream(new FileInputStream(file), (Rect) null, options);
            int i3 = 1;
            while (true) {
                if (options.outWidth / i3 / 2 < i) {
                    break;
                } else if (options.outHeight / i3 / 2 < i2) {
                    break;
                } else {
                    i3 *= 2;
                }
            }
            // A fresh Options object leaves inJustDecodeBounds false, so this pass decodes real
            // pixels.
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = i3;
            return BitmapFactory.decodeStream(new FileInputStream(file), (Rect) null, options2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Produces a new i x i2 bitmap that holds the center-cropped image with corners rounded by
     * radius f, using no scaled intermediate. The crop is computed as a source rectangle in the
     * original's coordinates, and drawBitmap scales it into the full output. A null bitmap is
     * returned as is.
     */
    public static Bitmap createRoundedCroppedBitmap(Bitmap bitmap, float f, int i, int i2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        if (!(width == i && height == i2)) {
            float f3 = (float) i2;
            float f4 = (float) height;
            float f5 = f3 / f4;
            float f6 = (float) i;
            float f7 = (float) width;
            if (f5 * f7 < f6) {
                f5 = f6 / f7;
            }
            float f8 = (f7 * f5) - f6;
            if (f8 > 0.0f || (f4 * f5) - f3 > 0.0f) {
                // f9 and f10 are the source pixels left over once the target is divided back by
                // the scale; half of each is trimmed from both sides. Example: 400x200 to 100x100:
                // scale 0.5, f9 = 400 - 200 = 200, f10 = 0, so the source rect is (100, 0, 300,
                // 200).
                float f9 = f7 - (f6 / f5);
                int i3 = 0;
                int i4 = f9 > 0.0f ? (int) f9 / 2 : 0;
                float f10 = f4 - (f3 / f5);
                if (f10 > 0.0f) {
                    i3 = (int) f10 / 2;
                }
                rect.set(i4, i3, width - i4, height - i3);
            }
        }
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        Rect rect2 = new Rect(0, 0, createBitmap.getWidth(), createBitmap.getHeight());
        RectF rectF = new RectF(rect2);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, f, f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // When the sizes match or nothing overflows, rect stays the full bitmap and is stretched
        // into the output.
        canvas.drawBitmap(bitmap, rect, rect2, paint);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createBitmap;
    }

    /**
     * Draws the drawable into the given bounds; bitmaps use the TILE, STRETCH or CENTER_CROP mode.
     */
    public static void drawDrawableScaled(Canvas canvas, Drawable drawable, int i, int i2, int i3, int i4, int i5, Paint paint) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only BitmapDrawable and NinePatchDrawable are drawn. Any other Drawable type, a null or
        // recycled bitmap, or a mode outside 0..2 leaves the canvas untouched.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                if (i == 0) {
                    drawBitmapRepeated(canvas, bitmap, i2, i3, i4, i5, paint);
                } else if (i == 1) {
                    drawBitmapStretched(canvas, bitmap, i2, i3, i4, i5, paint);
                } else if (i == 2) {
                    drawBitmapCenterCrop(canvas, bitmap, i2, i3, i4, i5, paint);
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch ignores the mode and stretches itself across the given bounds using its
            // own patches.
            drawable.setBounds(i2, i3, i4, i5);
            drawable.draw(canvas);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Matches one fixed authority, for which resolveFilePath returns the last path segment
     * directly.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean equals = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    /**
     * Matches the authority handled by resolveFilePath's volume-prefix branch, which builds a path
     * under the external storage directory.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean equals = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    /**
     * Scales x and y independently so the bitmap fills the box exactly, which changes its aspect
     * when the ratios differ; a 100x100 bitmap in a 200x100 box is scaled by 2 and 1.
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int i, int i2, int i3, int i4, Paint paint) {
        long currentTimeMillis = System.currentTimeMillis();
        float width = ((float) (i3 - i)) / ((float) bitmap.getWidth());
        float height = ((float) (i4 - i2)) / ((float) bitmap.getHeight());
        canvas.save();
        canvas.translate((float) i, (float) i2);
        canvas.scale(width, height);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        canvas.restore();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a filtered, resized copy of exactly i x i2, or the input itself when it already has
     * that size, or null for a null input. An OutOfMemoryError or any Exception from
     * createScaledBitmap is logged and also returns null, so callers must check the result.
     */
    public static Bitmap scaleBitmapTo(Bitmap bitmap, int i, int i2) {
        long currentTimeMillis = System.currentTimeMillis();
        Bitmap bitmap2 = null;
        if (bitmap == null) {
            Log.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (i == bitmap.getWidth() && i2 == bitmap.getHeight()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        } else {
            try {
                bitmap2 = Bitmap.createScaledBitmap(bitmap, i, i2, true);
            } catch (OutOfMemoryError unused) {
                Log.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception unused2) {
                Log.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap2;
        }
    }
}
