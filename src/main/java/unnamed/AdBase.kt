/*
 * Abstract ad slot built around one AdConfig3 request. Subclasses implement the lifecycle and the
 * load state, while click forwarding and dismissal act on the request's container.
 */
package unnamed

import android.app.Activity

/**
 * 广告位对象：接入方从广告服务拿到，用它加载、展示、暂停和恢复一个广告位
 */
abstract class AdBase(val request: AdConfig3) {

    abstract fun load()

    abstract fun show()

    abstract fun bindActivity(cxt: Activity?)

    abstract fun showAd(cxt: Activity?, config: AdConfig3)

    abstract fun pause()

    abstract fun resume()

    abstract fun stop()

    abstract fun clearCache()

    abstract fun getAdInfo(): AdInfoBuilder

    abstract val isLoaded: Boolean

    /** 外部转来的点击（如网页上的信息流广告）：交给广告视图 */
    open fun performClick() {
        // Does nothing with no container or an empty one; only the first child receives the click.
        val container = request.container ?: return
        if (container.childCount > 0) {
            container.getChildAt(0).performClick()
        }
    }

    /** 用户关闭广告：移除广告视图 */
    open fun dismiss() {
        request.container?.removeAllViews()
    }
}
