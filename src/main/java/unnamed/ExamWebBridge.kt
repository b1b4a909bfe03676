/*
 * Pushes exam state from native code into a WebView: each notify method turns an ExamItem into
 * JSON, adds flags, wraps the JSON text between a decoded prefix and a closing parenthesis and
 * loads the result as a URL. The singleton keeps two fields across calls: notifyExamGroup records
 * the last non-empty playUrl and restarts a timer whenever the url changes, and notifyExamResult
 * reads that timer to report elapsed time, so a group notification must come first for an interval
 * to appear.
 */
package unnamed

import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.answer.bean.ExamGroupDto
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.json.JSONException

object ExamWebBridge {

    /**
     * Zero means no timer has started yet; notifyExamResult skips the interval in that case.
     */
    private var lastRecordTime: Long = 0
    private var lastPageId: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // Builds a formatted debug message; it is not written anywhere
    private fun logJson(str: String, json: JSONObject) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + str + JsonUtils.formatJson(json.toJSONString())
    }

    fun notifyExamGroup(
        webView: WebView?,
        item: ExamGroupDto.ExamItem?,
        isBreak: Boolean
    ) {
        if (webView == null || item == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return // 参数异常
        }
        // Compared against the url of the previous call; a null playUrl counts as empty, so it
        // differs from any stored non-empty url and restarts the timer.
        val isSamePage = ((item.playUrl ?: "") == lastPageId)
        if (!isSamePage) {
            lastRecordTime = System.currentTimeMillis()
        }
        try {
            val item = JSON.toJSON(item)
            val json = JSONObject()
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isBreak)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isSamePage)
            var url = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json + ")"
            webView.loadUrl(url)
            SensorsDataAutoTrackHelper.loadUrl2(webView, url)
            logJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Runs after the try, so the url is stored even if building the JSON failed; an empty or
        // null url leaves the old value in place.
        item.playUrl.let {
            if (!it.isNullOrEmpty()) {
                lastPageId = it
            }
        }
    }

    fun notifyExamResult(
        webView: WebView?,
        item: ExamGroupDto.ExamItem?,
        status: Int,
        isBreak: Boolean,
        isShow: Boolean,
        isFinish: Boolean
    ) {
        if (webView == null || item == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return // 参数异常
        }
        try {
            val item = JSON.toJSON(item)
            val json = JSONObject()
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isBreak)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isShow)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isFinish)
            // Example: a group call at 10,000 ms and a result call at 13,500 ms give an interval
            // of 3,500.
            if (lastRecordTime > 0) {
                val interval = System.currentTimeMillis() - lastRecordTime
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), interval)
            }
            val url = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json + ")"
            webView.loadUrl(url)
            SensorsDataAutoTrackHelper.loadUrl2(webView, url)
            logJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
