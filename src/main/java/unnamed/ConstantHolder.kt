/*
 * Exposes two string constants through a companion object, each decoded by StringDecoder when the
 * class is first used.
 */
package unnamed

class ConstantHolder {
    companion object {
        @JvmField
        val FIRST_KEY: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        @JvmField
        val SECOND_KEY: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }
}
