/*
 * A WebView subclass that places an AnswerVideoView in a container layout and forwards lifecycle,
 * JavaScript-driven state and touch events to it. The video can only be added once two things have
 * happened: initView has run and a VideoInitBean has arrived through onVideoInit. These can happen
 * in either order, so a shared lock, the pageLoaded flag and pendingVideoInit hold the bean until
 * whichever call comes second attaches the view. Touches are checked against disable areas given
 * in dp and converted to px, and they reach the video view only outside those areas.
 */
package com.syvetor.answer.web

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.answer.R
import com.syvetor.answer.bean.AnswerWebCallbackBean
import com.syvetor.answer.bean.DisableTouchAreaBean
import com.syvetor.answer.bean.VideoInitBean
import com.syvetor.answer.video.AnswerVideoView
import com.syvetor.web.view.QuanWebView
import org.json.JSONObject
import unnamed.AnswerWebListener
import unnamed.ChannelIdRegistry
import unnamed.ImageUtils
import unnamed.MediaPreloadCache
import unnamed.StringDecoder
import unnamed.VideoAdManager
import unnamed.VideoWebListener
import unnamed.WebViewSettings
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Answer WebView that overlays an [AnswerVideoView] configured by a [VideoInitBean].
 */
class VideoQuanWebView : QuanWebView, VideoWebListener {
    /**
     * Holds the AnswerVideoView behind its listener interface. It stays null until attachVideoView
     * runs, so every call that forwards to it uses a safe call.
     */
    private var videoView: AnswerWebListener? = null
    private var hostFragment: Fragment? = null
    /**
     * Rectangles in dp. setDisableTouchAreas replaces the whole list.
     */
    private var disableTouchAreas: List<DisableTouchAreaBean> = ArrayList()
    /**
     * Holds a bean that arrived before initView. It is read and written only under lock.
     */
    private var pendingVideoInit: VideoInitBean? = null
    private var containerLayout: FrameLayout? = null
    private val pageLoaded = AtomicBoolean(false)
    private val lock = Any()
    /**
     * attachVideoView sets this true, and setVideoAllowed also toggles it, so it acts as the gate
     * for forwarding touches.
     */
    private var videoAttached = false
    /**
     * Recomputed on each DOWN, and on each MOVE once areas exist. dispatchTouchEvent forwards the
     * event to the video view only while this is true.
     */
    private var touchPassThrough = false
    /**
     * Becomes true on the first setDisableTouchAreas call, even for an empty list, and is never
     * reset.
     */
    private var hasTouchAreas = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Update touch pass-through based on whether x,y falls inside a disabled touch area.
     * Outside all areas → touches are forwarded to the video view. Inside an area → they are not.
     */
    private fun updateTouchPassThrough(x: Float, y: Float) {
        // Only pass through if videoView is actually attached
        touchPassThrough = false
        // With no video view, or with the video hidden, nothing is forwarded.
        if(videoView == null || !videoAttached)return
        touchPassThrough = true
        var left: Float
        var right: Float
        var top: Float
        var bottom: Float
        for(listener in disableTouchAreas){
            left = ImageUtils.dpToPxRounded(listener.x.toFloat()).toFloat()
            right = left + ImageUtils.dpToPxRounded(listener.w.toFloat()).toFloat()
            top = ImageUtils.dpToPxRounded(listener.y.toFloat()).toFloat()
            bottom = top + ImageUtils.dpToPxRounded(listener.h.toFloat()).toFloat()
            // The bounds are exclusive. For example, x=10 dp and w=20 dp at density 2 give left 20
            // px and right 60 px, so rawX 40 blocks pass-through while rawX 60 does not.
            if(x > left && x < right && y > top && y < bottom){
                touchPassThrough = false
                break
            }
        }
    }

    override fun initWebView(settings: WebViewSettings) {
        super.initWebView(settings)
        // Register the video JS interface
        webBridge.addJavascriptInterface(VideoWebInterface(this))
    }

    override fun initView() {
        // The container must be resolved first, because attachVideoView may be called later in
        // this same method.
        containerLayout = findViewById(R.id.container_fl)
        containerLayout?.visibility = View.VISIBLE
        super.initView()
        // Setting the flag and consuming the pending bean share the lock with onVideoInit. A bean
        // arrives either before this block and is attached here, or after it and sees pageLoaded
        // already true.
        synchronized(lock) {
            pageLoaded.set(true)
            // If VideoInitBean already arrived (before page load finished), attach now
            val bean = pendingVideoInit
            if (bean != null) {
                attachVideoView(bean, getWebView())
                pendingVideoInit = null
            }
        }
    }

    override fun onVideoInit(bean: VideoInitBean?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ("" + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + if (bean == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(JSON.toJSONString(bean)))
        if (bean == null) return

        // The bean is stored globally and the registries are updated right away, whatever the page
        // state.
        VideoAdManager.getInstance().setVideoInitBean(bean)

        val examGroupInfo = bean.examGroupInfo

        // Register the exam group's common URLs
        if (examGroupInfo != null && examGroupInfo.commonUrls != null) {
            ChannelIdRegistry.getInstance().setSourceMap(examGroupInfo.commonUrls)
        }

        handleExamGroup(bean)

        synchronized(lock) {
            // A null web view also defers attachment to initView.
            if (pageLoaded.get() && getWebView() != null) {
                attachVideoView(bean, getWebView())
            } else {
                pendingVideoInit = bean
            }
        }
    }

    private fun handleExamGroup(bean: VideoInitBean) {
        // Prefetch first exam's video, then update the channel registry
        val examGroupInfo = bean.examGroupInfo
        if (examGroupInfo != null) {
            val exams = examGroupInfo.exams
            // Only the first exam is prefetched. A missing playUrl gives an empty string, which
            // skips the prefetch, and a missing examId becomes 0.
            if (exams != null && exams.size > 0) {
                val first = exams[0]
                val videoUrl = (first?.playUrl)?.toString() ?: ""
                val examId = first?.examId ?: 0
                if (videoUrl.isNotEmpty()) {
                    MediaPreloadCache.getInstance().prefetch(videoUrl, examId)
                }
            }
        }
        // These registry steps run even when examGroupInfo is null.
        ChannelIdRegistry.getInstance().promoteHeadsOfFirstThree()
        ChannelIdRegistry.getInstance().activateLastTwoGroups()
    }

    private fun attachVideoView(bean: VideoInitBean, webView: WebView) {
        videoView = AnswerVideoView(getContext(), webView, bean)
        // A positive height in dp is converted to px, for example 200 dp at density 3 gives 600
        // px. Zero or a negative height fills the parent.
        val layoutHeight = if(bean.height > 0)ImageUtils.dpToPxRounded(bean.height.toFloat()) else ViewGroup.LayoutParams.MATCH_PARENT
        containerLayout?.addView(videoView as View, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight))
        // This enables touch forwarding from the next DOWN onward.
        videoAttached = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val rawX = ev.rawX
        val rawY = ev.rawY

        // Every gesture starts with a fresh check at its DOWN point.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            updateTouchPassThrough(rawX, rawY)
        }

        if (hasTouchAreas) {
            if (ev.action == MotionEvent.ACTION_MOVE) {
                updateTouchPassThrough(rawX, rawY)
                // While the finger is inside a disabled area, each MOVE sends the video view a
                // synthetic CANCEL built from the raw coordinates with no meta state.
                if (!touchPassThrough) {
                    // 通知被禁触区域，把 MOVE 转为 CANCEL
                    val cancel = MotionEvent.obtain(ev.downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, rawX, rawY, 0)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    videoView?.onInterceptTouch(cancel)
                }
            }
        }

        // Forward touch event to the video view when outside the disabled areas
        if (touchPassThrough) {
            videoView?.onInterceptTouch(ev)
        }

        // The WebView itself always receives the event, whether or not it was forwarded.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Return container dimensions as JSON string of dp.
     */
    override fun getContainerSize(): String {
        // With no container, the result is an empty string. If building the JSON throws an
        // exception, the result is also an empty string.
        if (contentContainer == null) return ""
        val height = contentContainer!!.height
        val width = contentContainer!!.width
        return try {
            val jsonObject = JSONObject()
            // A zero or negative size is reported as 0 instead of being converted.
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if(height > 0)ImageUtils.dpToPx(height.toFloat()) else 0)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if(width > 0)ImageUtils.dpToPx(width.toFloat()) else 0)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun onHostResume() {
        super.onHostResume()
        // The video view is resumed after the base class.
        videoView?.onResume()
    }

    override fun onHostPause() {
        super.onHostPause()
        videoView?.onPause()
    }

    override fun onHostDestroy() {
        super.onHostDestroy()
    }

    // ---- VideoWebListener ----
    override fun setVideoShow(bool: Boolean) {
        // Showing or hiding the video also controls touch forwarding through videoAttached.
        setVideoAllowed(bool)
    }

    override fun setVideoCanAnswer(bool: Boolean) {
        setVideoSuspended(bool)
    }

    override fun setDisableTouchAreas(bufList: List<DisableTouchAreaBean>) {
        // The caller's list is kept by reference, not copied.
        disableTouchAreas = bufList
        hasTouchAreas = true
    }

    fun setVideoAllowed(b: Boolean) {
        // If this is set true before attachment, touches still are not forwarded, because
        // updateTouchPassThrough also checks that videoView is non-null.
        videoAttached = b
        videoView?.onVisibilityChanged(b)
    }

    override fun setVideoGuideAnswer(b: Boolean) {
        videoView?.onAnswerPhaseChanged(b)
    }

    override fun onPageSelect(answerWebCallbackBean: AnswerWebCallbackBean?) {
        videoView?.onAnswerWebResult(answerWebCallbackBean)
    }
    override fun resetVideoAnswer() {
        videoView?.resetVideoAnswer()
    }

    fun setVideoSuspended(b: Boolean) {
        videoView?.setAnswerEnabled(b)
    }

    fun setHostFragment(fragment: Fragment?) {
        // The fragment is only stored here.
        this.hostFragment = fragment
    }

}
