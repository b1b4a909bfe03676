/*
 * Groups fixed values for the exam code under one holder: two integer modes in IntModes,
 * thirty-one strings in StringKeys and a default tag in the outer companion. The strings are not
 * literals but are produced by StringDecoder.decode when each companion is first initialised, so
 * they are computed once per process and then read as ordinary fields; nothing here changes them
 * later.
 */
package unnamed

/**
 * 常量声明集合
 */
class ExamConstants {

    /**
     * Both modes are const vals, so the compiler copies 1 and 2 into every caller; changing a
     * value means recompiling the code that reads it.
     */
    class IntModes {
        companion object {
            const val MODE_FIRST = 1
            const val MODE_SECOND = 2
        }
    }

    class StringKeys {
        companion object {
            /**
             * All thirty-one decode calls run together, in declaration order, the first time any
             * StringKeys field is touched; an exception in one of them stops the whole companion
             * from initialising.
             */
            @JvmField val stringKey01: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey02: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey03: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey04: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey05: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey06: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey07: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey08: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey09: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey10: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey11: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey12: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey13: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey14: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey15: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey16: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey17: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey18: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey19: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey20: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey21: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey22: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey23: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey24: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey25: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey26: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey27: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey28: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey29: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey30: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey31: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * Kept apart from StringKeys, so reading defaultTag initialises only this companion and does
     * not run the thirty-one key decodes.
     */
    companion object {
         @JvmField val defaultTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
