/*
 * Measures the gap between successive named events. The first call only records a timestamp. Each
 * later call increments a counter and builds a message with the count, the event name and the
 * milliseconds since the previous call.
 */
package unnamed

object TimingLogger {
    private var eventCount: Int = 0

    private var lastEventTime: Long = 0

    @JvmField
    val DEFAULT_TAG: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    /**
     * eventCount starts at 1, so the first measured interval is numbered 2.
     */
    init {
        eventCount = 1
    }

    fun logTiming(eventName: String) {
        val currentTime = System.currentTimeMillis()
            // A zero lastEventTime marks that no event has been seen yet.
            if (this.lastEventTime == 0L) {
                this.lastEventTime = currentTime
                val initMessage = eventName + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf(),
                )
            } else {
                eventCount++
                val timingMessage = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf(),
                ) + eventCount + "," + eventName +
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf(),
                        ) + (currentTime - this.lastEventTime)
            }
            this.lastEventTime = currentTime
    }
}
