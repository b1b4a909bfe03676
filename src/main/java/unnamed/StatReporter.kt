/*
 * Sends a score to the statistics service only when it beats a threshold kept in memory and in
 * MMKV; a successful report makes that score the new threshold, so later calls report only higher
 * scores.
 */
package unnamed

import com.android.volley.VolleyError
import com.syvetor.basis.statistics.StatisticNetModel
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object StatReporter {

    const val STATUS_NONE = -1

    const val STATUS_FAILED = -2

    const val STATUS_DENIED = -3

    const val STATUS_TIMEOUT = -4

    /**
     * STATUS_TIMEOUT - 1, that is -5, marks the cache as not loaded; if nothing is stored it stays
     * -5 and every score above -5 is reported.
     */
    private var cachedThreshold: Int = STATUS_TIMEOUT - 1

    @JvmField
    val statEventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val storageKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun reportIfNeeded(score: Int) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + score +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadThreshold()
        // Equal scores are skipped: with a threshold of 80, a score of 80 returns here and 85 is
        // reported.
        if (score <= loadThreshold()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        try {
            StatisticNetModel.getInstance().reportScore(
                score,
                { response -> onReportSuccess(score, response) },
                { error -> onReportError(score, error) })
        } catch (e: Exception) {
            e.stackTrace
            val errorMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e
        }
    }

    private fun loadThreshold(): Int {
        if (cachedThreshold == STATUS_TIMEOUT - 1) {
            cachedThreshold = MMKV.defaultMMKV()?.getInt(storageKey, STATUS_TIMEOUT - 1)
                ?: (STATUS_TIMEOUT - 1)
        }
        return cachedThreshold
    }

    private fun saveThreshold(value: Int) {
        cachedThreshold = value
        MMKV.defaultMMKV()?.putInt(storageKey, value)
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
    }

    private fun onReportSuccess(score: Int, response: JSONObject) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + score
        saveThreshold(score) // 更新最新配置阀值
    }

    /**
     * A failed report leaves the threshold unchanged, so the same score is tried again on the next
     * call.
     */
    private fun onReportError(score: Int, error: VolleyError) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + score
    }
}
