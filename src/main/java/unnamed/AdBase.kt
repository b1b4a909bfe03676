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
}
