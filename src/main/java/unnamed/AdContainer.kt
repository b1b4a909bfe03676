/*
 * Wraps a MultiAdLoader for one placement and drives it through the AdBase lifecycle. The
 * constructor builds the loader with a view callback and an AdEventForwarder that points back to
 * this container. load() and show() each wait on KeyedTaskGate under the placement id, then run a
 * policy check and a frequency check before reloading or binding. getAdInfo() copies the loader's
 * state into a fresh AdInfoBuilder, and the source type it reports decides whether grantReward and
 * revokeReward flip the gate's busy flag, which they do only for reward video.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.yao.guang.adcore.global.AdSourceType

class AdContainer(config: AdConfig3) : AdBase(config) {

    /**
     * Built once, from the constructor config. The callback gets a container only when one is
     * configured, and a view builder only when slotConfig is non-null, so without a slot no
     * listener is set.
     */
    private val adController: MultiAdLoader = run {
        val requestData = config.request
        val key = TextHolder(config.placementId)
        val callback = AdViewModel()
        config.container?.let { callback.container = it }
        val slot = config.slotConfig
        if (slot != null) {
            callback.setListener { position, ctx, parent, ad ->
                buildAdView(slot, position, ctx, parent, ad)
            }
        }
        // Any Throwable from setEnabled is swallowed, so construction still succeeds and the
        // callback keeps its prior enabled state.
        try {
            callback.setEnabled(config.isEnabled)
        } catch (_: Throwable) {
        }
        // The forwarder receives this container so that loader events can reach grantReward and
        // revokeReward through the companion bridges.
        MultiAdLoader(requestData, key, callback, AdEventForwarder(config, this))
    }

    /**
     * Marks the gate busy only when the current ad reports REWARD_VIDEO. For FEED, BANNER or an
     * unset source type nothing changes.
     */
    private fun grantReward() {
        if (getAdInfo().sourceType === AInfoAdSourceType.REWARD_VIDEO) {
            KeyedTaskGate.getInstance().setBusy(true)
        }
    }

    /**
     * Counterpart of grantReward: it clears the busy flag under the same REWARD_VIDEO check, so
     * both calls do nothing for other ad types.
     */
    private fun revokeReward() {
        if (getAdInfo().sourceType === AInfoAdSourceType.REWARD_VIDEO) {
            KeyedTaskGate.getInstance().setBusy(false)
        }
    }

    override fun clearCache() {
        adController.clearCache()
    }

    /**
     * Builds a new snapshot on every call. Loader fields are copied only when a loader exists, and
     * URL and type only when settings exist, so callers must cope with unset fields.
     */
    override fun getAdInfo(): AdInfoBuilder {
        val info = AdInfoBuilder()
        val adLoader = adController.adLoader
        if (adLoader != null) {
            val controller = adLoader.getAdSource()
            info.setAdId(controller?.adId)
            info.setEnabled(adLoader.isAvailable())
            info.setPriority(adLoader.getPriority())
            info.setRetryCount(adLoader.getShowCount())
            info.setPrice(adLoader.getEcpm())
        }
        val settings = adController.settings
        if (settings != null) {
            info.setUrl(settings.url)
            val sourceType = settings.sourceType
            if (sourceType != null) {
                // Each branch maps the loader-side type to the same-named AInfoAdSourceType; for
                // example, AdSourceType.FEED becomes AInfoAdSourceType.FEED.
                info.setSourceType(when (sourceType) {
                    AdSourceType.ERROR -> AInfoAdSourceType.ERROR
                    AdSourceType.OTHER -> AInfoAdSourceType.OTHER
                    AdSourceType.REWARD_VIDEO -> AInfoAdSourceType.REWARD_VIDEO
                    AdSourceType.FULL_VIDEO -> AInfoAdSourceType.FULL_VIDEO
                    AdSourceType.FEED -> AInfoAdSourceType.FEED
                    AdSourceType.INTERACTION -> AInfoAdSourceType.INTERACTION
                    AdSourceType.SPLASH -> AInfoAdSourceType.SPLASH
                    AdSourceType.BANNER -> AInfoAdSourceType.BANNER
                    AdSourceType.NOTIFICATION -> AInfoAdSourceType.NOTIFICATION
                })
            }
        }
        return info
    }

    override fun pause() {
        adController.pause()
    }

    override fun load() {
        // The load is deferred through the gate, keyed by the placement id. AdEventForwarder
        // unlocks that key when a load succeeds or fails.
        KeyedTaskGate.getInstance().runWhenUnlocked(request.placementId) {
            loadIfAllowed(this)
        }
    }

    override fun stop() {
        adController.stop()
    }

    override fun resume() {
        adController.resume()
    }

    override val isLoaded: Boolean
        get() {
            // Having no loader yet counts as not loaded.
            val adLoader = adController.adLoader ?: return false
            return adLoader.isReady()
        }

    override fun show() {
        // Runs the same gated path as load(), but the final step binds the request's context as an
        // Activity instead of reloading.
        KeyedTaskGate.getInstance().runWhenUnlocked(request.placementId) {
            showIfAllowed(this)
        }
    }

    override fun bindActivity(cxt: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Clears any busy flag a reward video set, before the activity is handed to the loader.
        revokeReward()
        adController.bindActivity(cxt)
    }

    /**
     * Unlike the constructor, this builds a fresh callback from the config passed in here, so the
     * container, slot view builder and enabled flag can differ for each show.
     */
    override fun showAd(cxt: Activity?, config: AdConfig3) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        revokeReward()
        val callback = AdViewModel()
        config.container?.let { callback.container = it }
        val slot = config.slotConfig
        if (slot != null) {
            callback.setListener{ position, ctx, parent, ad ->
                buildAdView(slot, position, ctx, parent, ad)
            }
        }
        try {
            callback.setEnabled(config.isEnabled)
        } catch (_: Throwable) {
        }
        adController.showAd(cxt, callback)
    }

    companion object {

        /**
         * The failure notifiers each pass a decoded message to onAdFailed on the request's
         * listener, and do nothing when no listener is set.
         */
        private fun notifyFetchError(context: AdContainer) {
            context.request.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyPlayError(container: AdContainer) {
            container.request.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // Reports an error to the listener when either check rejects the placement, otherwise hands over to the loader.
        private fun showIfAllowed(container: AdContainer) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + container.request.placementId

            // A blocked placement is rejected first, and the listener is notified on the main
            // thread.
            if (ComponentManager.getInstance().getAdPolicy().isBlocked(container.request.placementId)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val str2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + container.request.placementId

                ThreadHelper.runOnMain { notifyFetchError(container) }
            } else if (AdFrequencyManager.getInstance().canDisplay(container.request.placementId)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val str3 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + container.request.placementId

                // This branch is reached when the placement is not blocked and canDisplay returns
                // true. It reports a failure to the listener instead of showing.
                ThreadHelper.runOnMain { notifyPlayError(container) }
            } else {
                // The controller is bound only when both checks fall through, and the context
                // becomes null unless it is an Activity. The controller is called directly, so
                // revokeReward does not run here as it does in bindActivity.
                container.adController.bindActivity(container.request.request as? Activity)
            }
        }

        private fun notifyLoadError(container: AdContainer) {
            container.request.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyShowError(container: AdContainer) {
            container.request.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Applies the same two checks as showIfAllowed, in the same order, but ends in reloadAd
         * instead of binding.
         */
        private fun loadIfAllowed(container: AdContainer) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + container.request.placementId

            if (ComponentManager.getInstance().getAdPolicy().isBlocked(container.request.placementId)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val str2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + container.request.placementId

                ThreadHelper.runOnMain { notifyShowError(container) }
            } else if (AdFrequencyManager.getInstance().canDisplay(container.request.placementId)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val str3 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + container.request.placementId

                ThreadHelper.runOnMain { notifyLoadError(container) }
            } else {
                container.adController.reloadAd()
            }
        }

        /**
         * An ad that is not a NativeAdBase, or that is null, reaches the factory as null.
         */
        private fun buildAdView(slotConfig: Int, position: Int, ctx: Context, parent: ViewGroup, ad: Any?): AdRequest2? {
            return AdViewFactory.createSecondaryAdView(slotConfig, ctx, parent, ad as? NativeAdBase<*>)
        }

        /**
         * Public bridges that let AdEventForwarder reach the private reward toggles.
         */
        fun callGrantReward(container: AdContainer) {
            container.grantReward()
        }

        fun callRevokeReward(container: AdContainer) {
            container.revokeReward()
        }
    }
}
