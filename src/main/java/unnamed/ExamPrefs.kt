package unnamed

class ExamPrefs {

    companion object {

        @JvmField val key1: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())

        @JvmField val key2: String = lIIl.iIiil1(byteArrayOf(), byteArrayOf())
    }
}
