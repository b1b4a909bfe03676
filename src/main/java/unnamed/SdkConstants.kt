/*
 * Exposes one decoded constant through a companion getter.
 */
package unnamed

class SdkConstants {
    companion object {
        private val constant = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        fun getConstant(): String {
            return constant
        }
    }
}
