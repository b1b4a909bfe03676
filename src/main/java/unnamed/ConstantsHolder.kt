/*
 * Holds one label, decoded once when the companion object initializes.
 */
package unnamed

class ConstantsHolder {
    companion object Placeholder {
        @JvmField
        val label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
