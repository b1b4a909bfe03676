/*
 * Two independent resource helpers: one conditionally appends a suffix to an image name, the other
 * loads a Drawable sized to its intrinsic dimensions.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 资源加载工具类
 */
public class ResourceUtils2 {

    /**
     * 满足条件时为名称追加后缀
     */
    public static String ensureSuffix(String imageName) {
        // Appends only when the name contains the first string and contains neither of the other
        // two. imageName must be non-null.
        if (imageName.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) && !imageName.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) && !imageName.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            imageName += StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return imageName;
    }

    /**
     *  设置边界，并返回 Drawable
     */
    public static Drawable loadDrawableWithBounds(Context context, int resourceId) {
        Drawable drawable = context.getResources().getDrawable(resourceId);
        // A newly loaded Drawable has zero-size bounds, so callers that draw it directly need
        // these. Intrinsic size is -1 for drawables that have none.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
