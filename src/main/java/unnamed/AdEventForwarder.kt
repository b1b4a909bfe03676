package unnamed

// Relays loader events to the configured listener and keeps the reward gate in step.
class AdEventForwarder(private val config: AdConfig3, private val container: AdContainer) : AdListener5 {

    override fun onShow() {
        config.listener?.onShow()
    }

    override fun onRewardRevoked() {
        AdContainer.callRevokeReward(container)
    }

    override fun onRewardGranted() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        AdContainer.callGrantReward(container)
        config.listener?.onRewardGranted()
    }

    override fun onPageSelected(info: PageInfo?) {
    }

    override fun onPlayComplete() {
        config.listener?.onPlayComplete()
    }

    override fun onPlayStart(info: AdVideoInfo?) {
        config.listener?.onPlayStart()
    }

    override fun onItemChanged(info: PageInfo?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (if (info == null) "" else (StringDecoder.decode(byteArrayOf(), byteArrayOf())) + info)

        config.listener?.let {
            val item = ItemInfo()
            item.label = info?.title
            item.index = info?.pages!!
            it.onItemChanged(item)
        }
    }

    override fun onPlayError() {
        config.listener?.onPlayError()
    }

    override fun onAdClicked() {
        config.listener?.onClick()
    }

    override fun onAdClosed() {
        AdContainer.callRevokeReward(container)
        config.listener?.onClose()
    }

    override fun onAdFailed(info: String?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        KeyedTaskGate.getInstance().unlockKey(config.placementId)
        config.listener?.onError(info)
    }

    override fun onAdLoaded() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        KeyedTaskGate.getInstance().unlockKey(config.placementId)
        config.listener?.onLoaded()
    }

    override fun onSkippedVideo() {
        config.listener?.onSkipped()
    }
}
