// Replacement for ARouter's NavigationCallback: what happens to a navigation.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface NavigationCallback {
    /** The path has a route. */
    void onFound(Postcard postcard);

    /** No route has the path. */
    void onLost(Postcard postcard);

    /** The activity was started. */
    void onArrival(Postcard postcard);

    void onInterrupt(Postcard postcard);
}
