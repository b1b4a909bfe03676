package unnamed

/**
 * 常量声明集合
 */
class ExamConstants {

    class IntModes {
        companion object {
            const val MODE_FIRST = 1
            const val MODE_SECOND = 2
        }
    }

    class StringKeys {
        companion object {
            @JvmField val stringKey01: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey02: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey03: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey04: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey05: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey06: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey07: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey08: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey09: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey10: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey11: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey12: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey13: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey14: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey15: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey16: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey17: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey18: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey19: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey20: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey21: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey22: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey23: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey24: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey25: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey26: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey27: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey28: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey29: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey30: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
            @JvmField val stringKey31: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
        }
    }

    companion object {
         @JvmField val defaultTag: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
    }
}
