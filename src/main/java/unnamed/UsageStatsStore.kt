/*
 * Keeps app-open statistics as one JSON string in an MMKV store. recordOpen loads the saved
 * UsageStats or starts fresh, then updates the daily count, the total count and the last open
 * time, and writes the record back.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils

import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV

object UsageStatsStore {

    private val storeId: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val recordKey: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private fun saveStats(stats: UsageStats) {
        // If MMKV gives no instance, the stats are not written.
        val kv = MMKV.mmkvWithID(storeId)
            ?: return

        val jsonString: String = JSON.toJSONString(stats)
        kv.encode(recordKey, jsonString)
    }

    fun loadStats(): UsageStats? {
        val kv = MMKV.mmkvWithID(storeId)
        // Any exception while reading or parsing yields null, which recordOpen treats as having no
        // saved stats.
        return try {
            val jsonString = kv?.decodeString(recordKey, "")
            if (TextUtils.isEmpty(jsonString)) {
                null
            } else {
                JSON.parseObject(jsonString!!, UsageStats::class.java)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun recordOpen() {
        val stats = loadStats() ?: UsageStats()
        val todayCount = stats.todayCount
        val totalCount = stats.totalCount
        val lastOpenTime = stats.lastOpenTime

        // The daily counter restarts when the last open was not today
        stats.todayCount = if (DateUtils.isToday(lastOpenTime)) {
            todayCount + 1
        } else {
            1
        }

        stats.totalCount = totalCount + 1
        // The time is stamped after the today check, so the next call compares against this open.
        stats.lastOpenTime = System.currentTimeMillis()
        saveStats(stats)
    }
}
