/*
 * Holds a single string KEY, decoded once through StringDecoder when first accessed.
 */
package unnamed

class MarkerHolder {
    companion object {

        @JvmField
        val KEY: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }
}
