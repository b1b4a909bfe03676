/*
 * Holds two string keys, each decoded once when the companion first loads.
 */
package unnamed

class ExamPrefs {

    companion object {

        @JvmField val key1: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField val key2: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
