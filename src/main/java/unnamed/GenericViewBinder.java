/*
 * Abstract NativeAdBase subclass that passes the ad data and an optional listener to its parent
 * and implements prepareView as a method that touches neither view; subclasses get this no-op
 * unless they override it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 通用视图绑定基类
 */
public abstract class GenericViewBinder<T> extends NativeAdBase<T> {

    /**
     * listener may be null, as the annotation allows; it goes straight to NativeAdBase.
     */
    public GenericViewBinder(T adData, @Nullable AdListener3 listener) {
        super(adData, listener);
    }

    @Override
    public void prepareView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long enterTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1702374548349L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
