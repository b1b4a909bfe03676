/*
 * Builds three strings by prefixing decoded parts with a network tag chosen by the debug flag,
 * plus one unprefixed suffix.
 */
package unnamed

object UrlConstants {

    private val suffix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Computed once at object initialization, so later debug-flag changes leave these prefixes
     * unchanged.
     */
    private val prefixedFirst = DeviceInfoJson.getNetworkTag(DebugFlags.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val prefixedSecond = DeviceInfoJson.getNetworkTag(DebugFlags.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val prefixedThird = DeviceInfoJson.getNetworkTag(DebugFlags.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    fun getPrefixedFirst() = prefixedFirst
    fun getPrefixedSecond() = prefixedSecond
    fun getPrefixedThird() = prefixedThird
    fun getSuffix() = suffix

}
