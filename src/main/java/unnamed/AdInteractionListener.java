/*
 * Both the ad and the returned view are typed as Object, so the caller and the implementer must
 * agree on the concrete types.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 由接入方为信息流广告提供自定义视图：position 为列表位置，ad 为广告源的原生广告
 */
public interface AdInteractionListener {
    Object createView(int position, Context context, ViewGroup parent, Object ad);
}
