/*
 * Provides four string keys, each decoded once when the object first initializes; @JvmField
 * exposes them to Java as plain static fields.
 */
package unnamed

object KeyConstants2 {
    @JvmField
    val firstKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val secondKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val thirdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val fourthKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
