/*
 * Holds one string constant, DEFAULT_ID, decoded once when the object first loads.
 */
package unnamed

object ConfigHolder {

    @JvmField
    val DEFAULT_ID: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )
}
