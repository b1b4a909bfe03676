/*
 * Builds analytics events as JSON objects and passes each one to AnalyticsHelper.trackEvent. Every
 * public report method makes a state string and hands it, with a fixed numeric type, to
 * buildEvent. buildEvent stores the state, the type and AnalyticsReporter.isFlagEnabled() under
 * decoded keys. Launch, crash and failure reports are guarded by atomic flags, so each is sent at
 * most once per process. State, status and progress reports are sent on every call.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

object EventReporter {

    // One-shot guards: each of these events is reported at most once
    private val launchSent = AtomicBoolean(false)

    private val resumeSent = AtomicBoolean(false)

    private val pauseSent = AtomicBoolean(false)

    private val exitSent = AtomicBoolean(false)


    /**
     * A JSONException from put is printed, and the partly filled object is still returned, so
     * callers always get a non-null event.
     */
    private fun buildEvent(state: String, type: Int): JSONObject {
        val params = JSONObject()

        try {
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), state)
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), AnalyticsReporter.isFlagEnabled())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return params
    }

    /**
     * Type 4: the state is resumeNum, a decoded separator, then one of two decoded suffixes chosen
     * by hasExited.
     */
    fun reportState(resumeNum: Int, hasExited: Boolean) {
        val state = StringBuilder()
            .append(resumeNum)
            .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .append(if (hasExited) StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    else StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .toString()

        val data = buildEvent(state, 4)
        AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
    }

    fun reportCrash(state: String) {
        // compareAndSet flips pauseSent for the first caller only, so every later or concurrent
        // crash report is dropped.
        if (pauseSent.compareAndSet(false, true)) {
            val data = buildEvent(state, 3)
            AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
        }
    }

    /**
     * Type 6: for example, resumeNum 3 with flags true, false, true gives 3, a decoded separator,
     * then true_false_true.
     */
    fun reportStatus(resumeNum: Int, firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean) {
        val state = StringBuilder()
            .append(resumeNum)
            .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .append(firstFlag)
            .append("_")
            .append(secondFlag)
            .append("_")
            .append(thirdFlag)
            .toString()

        val data = buildEvent(state, 6)
        AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
    }

    fun reportFailure(state: String) {
        // The guard here is resumeSent, not the flag reportCrash uses, so one failure and one
        // crash can both be sent.
        if (resumeSent.compareAndSet(false, true)) {
            val data = buildEvent(state, 2)
            AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
        }
    }

    /**
     * Type 1, with a fixed decoded state; only the first call in the process sends anything.
     */
    fun reportLaunch() {
        if (launchSent.compareAndSet(false, true)) {
            val data = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
        }
    }

    /**
     * Type 5: the state is a decoded prefix followed by resumeNum.
     */
    fun reportProgress(resumeNum: Int) {
        val state = StringBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(resumeNum).toString()
        val data = buildEvent(state, 5)
        AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
    }
}
