/*
 * Implements AdListener5 for the MultiAdLoader built in AdContainer, with each callback passed on
 * to a method of config.listener and skipped when that listener is null. Reward finish sets the
 * gate busy through AdContainer, while close and reward revocation clear it. Load success and load
 * failure both unlock the placement's key in KeyedTaskGate.
 */
package unnamed

// Relays loader events to the configured listener and keeps the reward gate in step.
class AdEventForwarder(private val config: AdConfig3, private val container: AdContainer) : AdListener5 {

    override fun onAdShown() {
        config.listener?.onAdShowed()
    }

    override fun onRewardRevoked() {
        AdContainer.callRevokeReward(container)
    }

    override fun onRewardFinish() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // The busy flag is set before the listener hears onStimulateSuccess, and it only changes
        // for reward video.
        AdContainer.callGrantReward(container)
        config.listener?.onStimulateSuccess()
    }

    override fun onVideoFinish() {
        config.listener?.onVideoFinish()
    }

    override fun onAdEvent(info: PageInfo?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (if (info == null) "" else (StringDecoder.decode(byteArrayOf(), byteArrayOf())) + info)

        // Loader events are reported as onAdShowFailed. When info is null, the item carries a null
        // label and index 0.
        config.listener?.let {
            val item = ItemInfo()
            item.label = info?.title
            item.index = info?.pages ?: 0
            it.onAdShowFailed(item)
        }
    }

    override fun onAdClicked() {
        config.listener?.onAdClicked()
    }

    override fun onAdClosed() {
        // The flag is cleared before onAdClosed, so the listener already sees the gate not busy
        // for reward video.
        AdContainer.callRevokeReward(container)
        config.listener?.onAdClosed()
    }

    override fun onAdFailed(info: String?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Unlocking on failure as well as on success keeps the placement key from staying locked
        // after either outcome.
        KeyedTaskGate.getInstance().unlockKey(config.placementId)
        config.listener?.onAdFailed(info)
    }

    override fun onAdLoaded() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // The key is unlocked before onAdLoaded, so a listener that calls load or show again meets
        // an unlocked key.
        KeyedTaskGate.getInstance().unlockKey(config.placementId)
        config.listener?.onAdLoaded()
    }

    override fun onSkippedVideo() {
        config.listener?.onSkippedVideo()
    }
}
