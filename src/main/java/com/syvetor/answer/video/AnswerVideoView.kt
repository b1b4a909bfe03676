/*
 * Runs a two-option quiz over a video player. A question video plays, then a hint video loops
 * until the user taps an option, or until a 60-second timer replays the question. A tap locks
 * answering, plays a correct or wrong feedback clip and reports the choice through the WebView
 * bridge. The next question is bound only after the feedback clip has ended and the web result has
 * arrived; two atomic flags checked under a shared lock make this wait. Questions move from a
 * blocking queue into nextExam and then currentExam, and the next question's video is prefetched
 * ahead of time.
 */
package com.syvetor.answer.video

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.JsonUtils
import com.bumptech.glide.Glide
import com.syvetor.answer.R
import com.syvetor.answer.bean.AnswerWebCallbackBean
import com.syvetor.answer.bean.ExamGroupDto
import com.syvetor.answer.bean.VideoInitBean
import com.syvetor.answer.view.CustomStrokeTextView
import com.syvetor.answer.view.SelectionStrokeTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import unnamed.AnswerWebListener
import unnamed.ChannelIdRegistry
import unnamed.DebugFlags
import unnamed.ExamWebBridge
import unnamed.MediaPreloadCache
import unnamed.NetworkRequestBuilder
import unnamed.RandomRangeUtil
import unnamed.RequestConfig
import unnamed.RequestExecutor
import unnamed.SourceProvider
import unnamed.StringDecoder
import unnamed.VideoAdManager
import unnamed.VideoController
import xyz.doikki.videoplayer.player.MyVideoView

/**
 * 答题视频播放器视图
 *
 * 视频状态说明：
 * STATE_QUESTION - 答题视频
 * STATE_HINT - 提示视频（答题视频播放完毕后循环播放）
 * STATE_CORRECT - 答对反馈
 * STATE_WRONG - 答错反馈
 *
 * 流程说明：
 * 1. 播放题目视频（STATE_QUESTION），30秒内未作答时显示手指引导动画
 * 2. 题目视频播放完毕 → 循环播放提示视频（STATE_HINT），60秒后重新播放题目视频
 * 3. 用户点击答案 → 播放答对/答错反馈视频并通知Web端
 * 4. 反馈视频播放完毕且Web端返回结果后，切换到下一题
 */
class AnswerVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnswerWebListener, MyVideoView.Il1l,
    MyVideoView.iIiil1, View.OnClickListener {

    // 核心组件
    private var videoView: MyVideoView<VideoController>? = null
    /**
     * Drawn above the player. It is shown while a new URL loads and hidden when the player reports
     * state 3, unless a pause is pending.
     */
    private var coverImageView: ImageView? = null
    private var selectionLayout: View? = null
    private var webView: WebView? = null
    /**
     * Set by onPause and cleared by onResume. If the player reaches state 3 while this is true,
     * playback is paused again instead of revealing the video.
     */
    private var paused: Boolean = false

    // 自动播放标志
    private var autoPlayEnabled = true

    // 状态管理
    private var answerLocked = false
    /**
     * Holds the last state passed to playVideoUrl (1 to 4). handleResultState reads it when a clip
     * ends to choose the next step.
     */
    private var playState = 0
    /**
     * Records whether bindExam showed the red pocket icon for the current question, and is sent
     * with every web notification.
     */
    private var redPocketShown = false
    /**
     * Set through setAnswerEnabled. When false, a tap is reported to the web side without
     * feedback, and finger guidance is not shown.
     */
    private var answerEnabled = true

    // 当前题目
    private var currentExam: ExamGroupDto.ExamItem? = null
    /**
     * Filled by loadExamGroup and loadNextExam, which prefetch its video as soon as it is
     * assigned.
     */
    private var nextExam: ExamGroupDto.ExamItem? = null
    private var previousExam: ExamGroupDto.ExamItem? = null

    // 题目队列
    private val examQueue = LinkedBlockingQueue<ExamGroupDto.ExamItem>()

    // 动画相关
    private var slideInAnimation: Animation? = null
    /**
     * Inflated on first use, then retargeted to whichever option's finger views should animate.
     */
    private var fingerAnimator: AnimatorSet? = null
    private var lightAnimator: AnimatorSet? = null
    /**
     * True from showFingerAnimation until stopAnimations. submitAnswer reports it to the web side
     * before it is cleared.
     */
    private var showingFinger = false

    // 计时器
    private var thirtySecondTimer: Observable<Long>? = null
    /**
     * Both timer observables are created once and reused. Each subscribe starts a fresh countdown,
     * and the matching Disposable fields let a restart or cancel drop the pending one.
     */
    private var sixtySecondTimer: Observable<Long>? = null
    private var nextExamDisposable: Disposable? = null
    private var autoAdvanceDisposable: Disposable? = null

    // Web端加载完成标志（用于控制Web端加载和视频播放的同步）
    private val nextReady = AtomicBoolean(false)
    /**
     * nextReady means the feedback clip has ended, and webResultReady means the web side has
     * answered. Whichever of the two sets its flag second, under lock, calls loadNextExam.
     */
    private val webResultReady = AtomicBoolean(false)
    /**
     * Set after a real submission and cleared by loadNextExam or resetVideoAnswer.
     * onVisibilityChanged uses it to choose between advancing and replaying the question.
     */
    private val answerSubmitted = AtomicBoolean(false)
    private val lock = Any()

    // UI组件（懒加载）
    private val questionContainer: View? by lazy {
        // Each lazy lookup runs on first access and keeps its result. Reading any of these views
        // before selectionLayout is assigned would leave it null for the life of the view.
        selectionLayout?.findViewById<View>(R.id.question_container)
    }
    private val questionNumView: CustomStrokeTextView? by lazy {
        selectionLayout?.findViewById<CustomStrokeTextView>(R.id.question_num_tv)
    }
    private val questionContentView: CustomStrokeTextView? by lazy {
        selectionLayout?.findViewById<CustomStrokeTextView>(R.id.question_content_tv)
    }
    private val selection1View: SelectionStrokeTextView? by lazy {
        selectionLayout?.findViewById<SelectionStrokeTextView>(R.id.selection_1_stv)
    }
    private val selection2View: SelectionStrokeTextView? by lazy {
        selectionLayout?.findViewById<SelectionStrokeTextView>(R.id.selection_2_stv)
    }
    private val selection1RedPocketIv: ImageView? by lazy {
        selectionLayout?.findViewById<ImageView>(R.id.selection_1_red_pocket_iv)
    }
    private val selection2RedPocketIv: ImageView? by lazy {
        selectionLayout?.findViewById<ImageView>(R.id.selection_2_red_pocket_iv)
    }
    private val selection1FingerLightIv: ImageView? by lazy {
        selectionLayout?.findViewById<ImageView>(R.id.selection_1_finger_light_iv)
    }
    private val selection1FingerIv: ImageView? by lazy {
        selectionLayout?.findViewById<ImageView>(R.id.selection_1_finger_iv)
    }
    private val selection2FingerLightIv: ImageView? by lazy {
        selectionLayout?.findViewById<ImageView>(R.id.selection_2_finger_light_iv)
    }
    private val selection2FingerIv: ImageView? by lazy {
        selectionLayout?.findViewById<ImageView>(R.id.selection_2_finger_iv)
    }
    /**
     * Loaded once from resources and used as the Glide error fallback for the ad icon.
     */
    private var redPocketDrawable: Drawable? = null

    /**
     * 设置Web端实例
     * 初始化播放器和选择界面
     *
     * @param webView Web端实例
     */
    private fun bindWebView(webView: WebView) {
        // The player and cover are added before the selection layout, so the options draw on top
        // of the video.
        this.webView = webView
        setupPlayer()
        inflateSelectionLayout()
    }

    /**
     * 配置视频播放器
     * 初始化VideoView并设置监听器
     */
    private fun setupPlayer() {
        // Executes a request built from the current debug flag, config and source. Its result is
        // not used here.
        RequestExecutor.execute(
            NetworkRequestBuilder.newBuilder()
                .setDebugFlag(DebugFlags.getDebugFlag())
                .setConfig(RequestConfig.getCurrent())
                .setSource(SourceProvider.getCurrent())
                .build()
        )

        // The last two calls pass this view, which implements MyVideoView.Il1l and
        // MyVideoView.iIiil1.
        val player = MyVideoView<VideoController>(context).apply {
            I1IlII(6)
            lliIIliliI(false)
            i1IIIill(this@AnswerVideoView)
            II11Il1(this@AnswerVideoView)
        }
        addView(
            player, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        videoView = player

        // Added after the player, so it hides the video surface until hideCoverImage runs.
        coverImageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.gz_answer_defult_video_cover)
        }
        addView(
            coverImageView, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * 加载选择界面布局
     * 设置答案按钮点击监听
     */
    private fun inflateSelectionLayout() {
        val layout = LayoutInflater.from(context).inflate(
            R.layout.gz_answer_selection_layout, this, false
        )
        // selectionLayout is assigned before the option views are read, so their lazy lookups find
        // the real views.
        selectionLayout = layout
        selection1View?.setOnClickListener(this)
        selection2View?.setOnClickListener(this)
        addView(
            layout, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * 加载视频并播放
     * 处理视频切换、缓存管理、状态设置
     *
     * @param videoUrl 视频URL
     * @param state 视频状态
     * @param exam 题目数据（用于通知Web端）
     */
    private fun playVideoUrl(videoUrl: String, state: Int, exam: ExamGroupDto.ExamItem? = null) {
        // If liIil1lI1 already returns this URL, iiIlil is called and the cover stays as it is.
        // Otherwise the cover is shown and the new path and URL are handed to li1i1li.
        val sameVideo = videoView?.liIil1lI1() == videoUrl
        // playState is updated before the switch, so the next completion callback is routed by the
        // new state.
        playState = state
        // Question videos get their path from evictAndGetPath; all other states use getLocalPath.
        val videoPath = if (state == 1) {
            MediaPreloadCache.getInstance().evictAndGetPath(videoUrl)
        } else {
            MediaPreloadCache.getInstance().getLocalPath(videoUrl)
        }

        if (sameVideo) {
            videoView?.iiIlil()
        } else {
            showCoverImage()
            videoView?.li1i1li(videoPath, videoUrl)
        }

        // 答题视频播放时通知Web端
        if (state == 1) {
            // Only question videos notify the web side and start the 30-second guidance timer.
            ExamWebBridge.notifyExamGroup(this.webView, exam, redPocketShown)
            // 启动30秒手指引导定时器
            startAutoAdvanceTimer()
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + videoPath
    }

    /**
     * 启动30秒定时器，到时显示手指引导动画
     */
    private fun startAutoAdvanceTimer() {
        // Example: a question video starts at t=0 and there is no tap. At t=30 s,
        // onAutoAdvanceTick runs on the main thread and calls onAnswerPhaseChanged(true) if
        // answering is unlocked and the view is visible. Replaying the question disposes the
        // earlier subscription first.
        thirtySecondTimer?.let {} ?: run {
            thirtySecondTimer = Observable.timer(30, TimeUnit.SECONDS)
        }
        autoAdvanceDisposable?.dispose()
        autoAdvanceDisposable = thirtySecondTimer!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onAutoAdvanceTick(it) }
    }

    /**
     * 30秒到时处理：未作答时显示手指引导动画
     */
    private fun onAutoAdvanceTick(it: Long) {
        if (!answerLocked && autoPlayEnabled) {
            onAnswerPhaseChanged(true)
        }
    }

    /**
     * 取消30秒定时器
     */
    private fun cancelAutoAdvance() {
        // Also called from stopAnimations, so hiding the finger always drops a pending 30-second
        // countdown.
        autoAdvanceDisposable?.dispose()
    }

    /**
     * 加载题目组
     * 初始化题目队列，设置当前题目和下一题
     *
     * @param videoInitBean 视频初始化数据
     */
    private fun loadExamGroup(videoInitBean: VideoInitBean) {
        // The queue is replaced only when the init data carries a non-empty list; otherwise any
        // queued items stay.
        videoInitBean.examGroupInfo?.let { info ->
            if (!info.exams.isNullOrEmpty()) {
                examQueue.clear()
                examQueue.addAll(info.exams)
            }
        }

        // The first two queued items become the current and next question. With one item nextExam
        // stays null, and with none nothing is bound.
        examQueue.poll()?.let { currentExam = it }
        examQueue.poll()?.let {
            nextExam = it
            it.playUrl?.takeIf { url -> url.isNotEmpty() }?.let { url ->
                MediaPreloadCache.getInstance().prefetch(url, it.examId)
            }
        }

        ChannelIdRegistry.getInstance().activateFirstThreeGroups()

        // Binds text only. The question clip is played later, by playCurrentExamAnswer or
        // loadNextExam.
        currentExam?.let { bindExam(it) }
    }

    /**
     * 绑定题目数据
     * 设置题目文本、随机答案选项、显示红包
     *
     * @param exam 题目数据
     */
    private fun bindExam(exam: ExamGroupDto.ExamItem) {
        // The number shown comes from the VideoAdManager counter, not from the exam item.
        questionNumView?.text = VideoAdManager.getInstance().getNextExamIndex().toString()
        questionContentView?.text = exam.question ?: ""

        val answers = exam.answerVos
        val showingFirstAnswer: Boolean
        // With fewer than two answers, the option texts keep their old values and the red pocket
        // goes on option 1.
        if (answers != null && answers.size >= 2) {
            // randIndex decides which of the first two answers fills slot 1; the other fills slot
            // 2. Answers after index 1 are never shown.
            val randIndex = RandomRangeUtil.randomInt(
                RandomRangeUtil.range(0, 2),
                Random
            )
            selection1View?.text = answers[randIndex].answerName
            selection2View?.text = answers[if (randIndex == 0) 1 else 0].answerName
            // True when slot 1 holds a wrong answer. Example: with answers [A wrong, B correct],
            // randIndex 1 puts B first and gives false, so the icon goes on option 1. randIndex 0
            // puts A first and gives true, so the icon goes on option 2.
            showingFirstAnswer = answers[randIndex].correct.not()
        } else {
            showingFirstAnswer = false
        }

        selection1View?.resetAnswerState()
        selection2View?.resetAnswerState()

        // Decided per question; the result is kept in redPocketShown for the web notifications.
        if (VideoAdManager.getInstance().shouldShowVideoAd()) {
            redPocketShown = true
            if (redPocketDrawable == null) {
                redPocketDrawable = AppCompatResources.getDrawable(
                    context,
                    R.drawable.gz_answer_red_pocket_icon
                )
            }

            if (!showingFirstAnswer) {
                selection2RedPocketIv?.visibility = View.GONE
                selection1RedPocketIv?.let { view ->
                    view.visibility = View.VISIBLE
                    // The icon is fetched only while the view has no drawable, so a loaded icon is
                    // reused for later questions. redPocketDrawable is shown if the load fails.
                    if (view.drawable == null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        Glide.with(view.context)
                            .load(VideoAdManager.getInstance().getAdIconUrl())
                            .override(view.width, view.height)
                            .error(redPocketDrawable)
                            .into(view)
                    }
                }
            } else {
                selection1RedPocketIv?.visibility = View.GONE
                selection2RedPocketIv?.let { view ->
                    view.visibility = View.VISIBLE
                    if (view.drawable == null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        Glide.with(view.context)
                            .load(VideoAdManager.getInstance().getAdIconUrl())
                            .override(view.width, view.height)
                            .error(redPocketDrawable)
                            .into(view)
                    }
                }
            }
        } else {
            redPocketShown = false
            selection1RedPocketIv?.visibility = View.GONE
            selection2RedPocketIv?.visibility = View.GONE
        }

        // Built once and replayed on every bind: it moves the container from one full width to the
        // right back into place over 500 ms.
        if (slideInAnimation == null) {
            slideInAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
            ).apply {
                duration = 500L
            }
        }
        questionContainer?.startAnimation(slideInAnimation)
    }

    /**
     * 执行动画
     * 根据阶段显示/隐藏手指动画
     *
     * @param inQuestionPhase true=显示手指动画，false=隐藏手指动画
     */
    override fun onAnswerPhaseChanged(inQuestionPhase: Boolean) {
        // Guidance is skipped while answering is disabled or locked. A running finger or light
        // animator also blocks a restart.
        if (!answerEnabled || answerLocked) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val fingerPlaying = fingerAnimator?.isRunning == true
        val lightPlaying = lightAnimator?.isRunning == true
        if (fingerPlaying || lightPlaying) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        if (inQuestionPhase) {
            // 题目阶段：显示手指动画
            val currentAnswer = currentExam ?: return
            val answers = currentAnswer.answerVos
            if (answers.isNullOrEmpty()) return

            // Holds the text displayed in slot 1, not a flag.
            val firstOptionIsCorrect = selection1View?.text?.toString() ?: ""
            // The index becomes 1 when the correct answer's name differs from slot 1's text, so
            // the finger points at the correct option. If no answer is flagged correct, it stays
            // 0.
            var fingerOptionIndex = 0
            for (option in answers) {
                if (option.correct) {
                    // 第一个选项不是正确答案时，引导到第二个选项
                    fingerOptionIndex = if (firstOptionIsCorrect != option.answerName) 1 else 0
                    break
                }
            }
            showFingerAnimation(fingerOptionIndex)
        } else {
            // 反馈阶段：隐藏手指动画
            stopAnimations()
        }
    }

    /**
     * 显示手指动画
     *
     * @param optionIndex 0=显示在第一个选项，其他=显示在第二个选项
     */
    private fun showFingerAnimation(optionIndex: Int) {
        // setTarget moves the shared animators between the option 1 and option 2 views, and those
        // views are made visible before the animators start.
        showingFinger = true
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (fingerAnimator == null) {
            fingerAnimator = AnimatorInflater.loadAnimator(context, R.animator.finger_animator) as AnimatorSet
        }
        if (lightAnimator == null) {
            lightAnimator = AnimatorInflater.loadAnimator(context, R.animator.light_animator) as AnimatorSet
        }
        if (optionIndex == 0) {
            // 第一个选项：设置手指动画目标视图
            selection1FingerLightIv?.visibility = View.VISIBLE
            selection1FingerIv?.visibility = View.VISIBLE
            lightAnimator?.setTarget(selection1FingerLightIv)
            fingerAnimator?.setTarget(selection1FingerIv)
            lightAnimator?.start()
            fingerAnimator?.start()
        } else {
            // 第二个选项：设置手指动画目标视图
            selection2FingerLightIv?.visibility = View.VISIBLE
            selection2FingerIv?.visibility = View.VISIBLE
            lightAnimator?.setTarget(selection2FingerLightIv)
            fingerAnimator?.setTarget(selection2FingerIv)
            lightAnimator?.start()
            fingerAnimator?.start()
        }
    }

    /**
     * 停止手指引导动画
     */
    private fun stopAnimations() {
        showingFinger = false
        // 停止30秒定时器
        cancelAutoAdvance()
        // The finger views are hidden only if an animator had started. showingFinger and the
        // 30-second timer are cleared in every case.
        if (fingerAnimator?.isStarted == true || lightAnimator?.isStarted == true) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            fingerAnimator!!.cancel()
            lightAnimator!!.cancel()
            selection1FingerLightIv?.visibility = View.GONE
            selection1FingerIv?.visibility = View.GONE
            selection2FingerLightIv?.visibility = View.GONE
            selection2FingerIv?.visibility = View.GONE
        }
    }

    /**
     * 加载下一个题目
     * 更新当前题目和下一题，切换视频URL
     */
    private fun loadNextExam() {
        // The handshake flags and the answer lock are cleared first, so the next switch again
        // needs both a finished feedback clip and a web result.
        nextReady.set(false)
        webResultReady.set(false)
        answerSubmitted.set(false)
        answerLocked = false
        previousExam = currentExam

        // 直接使用 nextExam 作为 currentExam，然后从队列取下一题作为 nextExam
        if (nextExam == null) {
            // nextExam is null when the queue was empty at the last shift. Polling here picks up
            // questions the web side has queued since then.
            nextExam = examQueue.poll()
        }
        // Example: current A, next B and queue [C, D] become current B, next C and queue [D]. With
        // next null and an empty queue, currentExam becomes null and nothing is bound or played.
        currentExam = nextExam
        nextExam = examQueue.poll()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            (if (currentExam == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(
                JSON.toJSONString(
                    currentExam
                )
            ))
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            (if (nextExam == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(
                JSON.toJSONString(
                    nextExam
                )
            ))
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            JsonUtils.formatJson(
                JSON.toJSONString(
                    examQueue
                )
            )

        currentExam?.let {
            bindExam(it)
            val url = it.playUrl
            // While the view is hidden, the question is bound but not played.
            // onVisibilityChanged(true) then plays it, because answerSubmitted has just been
            // cleared.
            if (!url.isNullOrEmpty() && autoPlayEnabled) {
                playVideoUrl(url, 1, it)
            }
        }

        nextExam?.let {
            it.playUrl?.takeIf { url -> url.isNotEmpty() }?.let { url ->
                MediaPreloadCache.getInstance().prefetch(url, it.examId)
            }
        }
    }

    /**
     * 答案点击监听器
     * 点击答案后提交所选答案
     *
     * @param view 点击的View
     */
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Only the two option views are handled. Each passes its slot index and displayed text, or
        // an empty string if there is no text.
        if (view != null) {
            if (view.id == R.id.selection_1_stv) {
                submitAnswer(0, selection1View?.text?.toString() ?: "")
            } else if (view.id == R.id.selection_2_stv) {
                submitAnswer(1, selection2View?.text?.toString() ?: "")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 提交答案
     * 判断对错、播放对应视频、通知Web端、停止60秒超时
     *
     * @param index 选择的选项索引（0/1）
     * @param selectedAnswer 选择的答案内容
     */
    private fun submitAnswer(index: Int, selectedAnswer: String) {
        // Further taps are ignored until loadNextExam or resetVideoAnswer clears the lock.
        if (answerLocked) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val exam = currentExam
        if (exam != null) {
            // With no answers, the tap does nothing and the lock stays open.
            exam.answerVos.takeIf { !it.isNullOrEmpty() }?.let { answers ->
                answerLocked = true
                var correctAnswer = ""
                var correctIndex = 0
                // correctIndex ends as the position of the last option whose name equals the
                // tapped text, or 0 if none matches. correctAnswer ends as the name of the last
                // option flagged correct.
                for ((i, option) in answers.withIndex()) {
                    if (option.answerName == selectedAnswer) {
                        correctIndex = i
                    }
                    if (option.correct) {
                        correctAnswer = option.answerName
                    }
                }

                // Here no feedback clip plays and no handshake flag is set, so the same question
                // stays.
                if (!answerEnabled) {
                    // 不允许答题时，仅通知Web端并解除锁定
                    ExamWebBridge.notifyExamResult(
                        webView, exam, correctIndex, false, redPocketShown, showingFinger
                    )
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    answerLocked = false
                    return
                }

                // Correctness is decided by name, so it holds whichever slot the shuffle used.
                val isCorrect = correctAnswer == selectedAnswer
                if (index == 0) {
                    selection1View?.onAnswerClick(isCorrect)
                } else {
                    selection2View?.onAnswerClick(isCorrect)
                }

                // States 3 and 4 make handleResultState wait for the web result when the clip
                // ends, instead of playing the hint.
                if (isCorrect) {
                    val favoriteVideo = ChannelIdRegistry.getInstance().pickPrimaryKey()
                    playVideoUrl(favoriteVideo, 3)
                } else {
                    val caiWangVideo = ChannelIdRegistry.getInstance().pickSecondaryKey()
                    playVideoUrl(caiWangVideo, 4)
                }

                // The web side is told before stopAnimations clears showingFinger, so it learns
                // whether guidance was visible at the time of the tap.
                ExamWebBridge.notifyExamResult(
                    webView, currentExam, correctIndex, true, redPocketShown, showingFinger
                )
                // Cancelling the 60-second timer stops a timeout from replaying the question over
                // the feedback clip.
                answerSubmitted.set(true)
                cancelNextExam()
                stopAnimations()
            }
        }
    }

    /**
     * 处理结果状态
     * 视频播放完成后，根据playState切换到下一阶段
     */
    private fun handleResultState() {
        // Reached when the player reports state 5. Example: the question clip ends with playState
        // 1, so the hint plays as state 2 and the 60-second countdown starts. When the hint ends,
        // it plays again without touching the countdown. When the countdown fires, the question
        // replays as state 1.
        when (playState) {
            STATE_QUESTION -> {
                val favoriteVideo = ChannelIdRegistry.getInstance().pickTertiaryKey()
                playVideoUrl(favoriteVideo, 2)
                startTimeoutTimer()
            }
            STATE_HINT -> {
                val favoriteVideo = ChannelIdRegistry.getInstance().pickTertiaryKey()
                playVideoUrl(favoriteVideo, 2)
            }
            STATE_CORRECT, STATE_WRONG -> {
                // Web端结果也已返回时才切换到下一题
                synchronized(lock) {
                    nextReady.set(true)
                    if (webResultReady.get()) {
                        loadNextExam()
                    }
                }
            }
        }
    }

    /**
     * 启动60秒超时定时器
     * 防止用户长时间不操作
     */
    private fun startTimeoutTimer() {
        // Restarting disposes the previous countdown, so the replay comes 60 s after the most
        // recent end of the question clip.
        sixtySecondTimer?.let {} ?: run {
            sixtySecondTimer = Observable.timer(60, TimeUnit.SECONDS)
        }
        nextExamDisposable?.dispose()
        nextExamDisposable = sixtySecondTimer!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onAnswerTimeout(it) }
    }

    /**
     * 60秒超时处理
     * 自动播放当前题目视频
     */
    private fun onAnswerTimeout(tick: Long) {
        // Replaying puts the view back in state 1, which notifies the web side and starts the
        // 30-second timer again.
        playCurrentExamAnswer()
    }

    /**
     * 播放当前答题视频
     */
    private fun playCurrentExamAnswer() {
        currentExam?.let {
            val url = it.playUrl
            // Does nothing without a current question or a non-empty URL.
            if (!url.isNullOrEmpty()) {
                playVideoUrl(url, 1, it)
            }
        }
    }

    /**
     * 取消下一题倒计时
     * 停止60秒超时定时器
     */
    private fun cancelNextExam() {
        // Also reached from pausePlayback, so the 60-second replay does not fire while paused or
        // hidden.
        nextExamDisposable?.dispose()
    }

    /**
     * 显示封面图
     * 在切换视频时显示
     */
    private fun showCoverImage() {
        coverImageView?.visibility = View.VISIBLE
    }

    /**
     * 隐藏封面图
     * 视频开始播放时隐藏
     */
    private fun hideCoverImage() {
        coverImageView?.visibility = View.GONE
    }

    /**
     * Web端加载结果通知
     * 接收Web端预加载完成的下一题
     *
     * @param result Web端返回的题目数据
     */
    override fun onAnswerWebResult(result: AnswerWebCallbackBean?) {
        // A null result is ignored and does not set webResultReady.
        if (result != null) {
            VideoAdManager.getInstance().setAnswerExamTotal(result.answerExamTotal)
            VideoAdManager.getInstance().setCorrectTotal(result.correctTotal)
            // 将Web端返回的题目加入队列，但不立即覆盖当前nextExam
            if (!result.exams.isNullOrEmpty()) {
                // Questions are appended to the tail of the queue and null entries are skipped.
                // nextExam is left alone, so the new items surface through later polls in
                // loadNextExam.
                for (exam in result.exams) {
                    if (exam != null) {
                        examQueue.offer(exam)
                    }
                }
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                (if (result.exams == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(
                    JSON.toJSONString(
                        result.exams
                    )
                ))
            // Matches the feedback branch of handleResultState: whichever side sets its flag
            // second performs the switch.
            synchronized(lock) {
                webResultReady.set(true)
                if (nextReady.get()) {
                    loadNextExam()
                }
            }
        }
    }

    /**
     * 视频播放状态回调
     * 处理播放状态变化（播放/结束）
     *
     * @param state 播放状态
     */
    override fun onPlayStateChanged(state: Int) {
        // State 3 hides the cover unless paused is set, in which case playback is paused again.
        // State 5 goes to handleResultState, and other states are ignored.
        when (state) {
            3 -> {
                if (paused) {
                    pausePlayback()
                } else {
                    hideCoverImage()
                }
            }
            5 -> handleResultState()
        }
    }

    /**
     * The progress, start and stop callbacks are not used.
     */
    override fun onPlayerProgress(progress: Int) {
    }

    override fun onPlayerStart() {
    }

    override fun onPlayerStop() {
    }

    /**
     * 重置视频答题状态
     * 解除答题锁定、重置答案按钮、停止手指引导及30秒定时器
     */
    override fun resetVideoAnswer() {
        // nextReady and webResultReady are not cleared, so a handshake already under way can still
        // complete.
        answerLocked = false
        answerSubmitted.set(false)
        selection1View?.resetAnswerState()
        selection2View?.resetAnswerState()
        stopAnimations()
    }

    /**
     * 设置是否允许答题
     *
     * @param enabled true=允许答题，false=禁止答题
     */
    override fun setAnswerEnabled(enabled: Boolean) {
        // Read only on tap and in onAnswerPhaseChanged; it does not stop any video or timer.
        answerEnabled = enabled
    }

    /**
     * 可见性变化回调
     * 当View变为可见/不可见时调用
     *
     * @param visible true=可见，false=不可见
     */
    override fun onVisibilityChanged(visible: Boolean) {
        // autoPlayEnabled controls the 30-second guidance, playback in loadNextExam and
        // resumePlayback.
        autoPlayEnabled = visible
        if (visible) {
            // 回到前台：如果已提交答案，等待Web端结果后切换；否则播放当前题目
            if (answerSubmitted.get()) {
                // 只有Web端也准备好了，才切换到下一题
                synchronized(lock) {
                    // Only webResultReady is checked here, so returning to view after the web side
                    // has answered advances the question without waiting for nextReady.
                    if (webResultReady.get()) {
                        loadNextExam()
                    }
                }
            } else {
                // 播放当前题目视频
                playCurrentExamAnswer()
            }
        } else {
            // 退到后台：暂停视频播放，但保持当前状态和已加载的题目
            pausePlayback()
        }
    }

    /**
     * 退到后台时暂停播放
     * 停止60秒超时定时器并暂停视频，保留当前状态
     */
    private fun pausePlayback() {
        // Only the 60-second countdown is cancelled here; the 30-second one is left running.
        cancelNextExam()
        videoView?.pause()
    }

    /**
     * 重新进入前台时恢复播放
     * 继续播放视频
     */
    private fun resumePlayback() {
        if (autoPlayEnabled) {
            // lilI1II1I is called only while autoPlayEnabled is true, so a view hidden through
            // onVisibilityChanged stays paused after onResume.
            videoView?.lilI1II1I()
        }
    }

    /**
     * 将触摸事件分发给本视图
     *
     * @param event 触摸事件
     */
    override fun onInterceptTouch(event: MotionEvent) {
        // Calls FrameLayout's dispatchTouchEvent directly, so the event goes through the usual
        // dispatch to the child views.
        super.dispatchTouchEvent(event)
    }

    /**
     * View重新进入前台
     * 恢复视频播放
     */
    override fun onResume() {
        // Clearing paused first lets the next player state 3 reveal the video instead of pausing
        // it.
        paused = false
        resumePlayback()
    }

    /**
     * View退到后台
     * 暂停视频播放
     */
    override fun onPause() {
        paused = true
        pausePlayback()
    }

    /**
     * View从窗口分离
     * 清理VideoView和Web端引用，防止内存泄漏
     */
    override fun onDetachedFromWindow() {
        // Releases the player through lli1lI1l and drops the WebView reference; later bridge calls
        // from this view pass a null WebView.
        super.onDetachedFromWindow()
        videoView?.lli1lI1l()
        webView = null
    }

    /**
     * Constants 1 to 4 match the literal state numbers passed to playVideoUrl and compared in
     * handleResultState.
     */
    companion object {
        // 视频状态常量
        const val STATE_QUESTION = 1  // 答题视频
        const val STATE_HINT = 2     // 提示视频
        const val STATE_CORRECT = 3  // 答对反馈
        const val STATE_WRONG = 4     // 答错反馈
        const val STATE_FINISHED = 5
        const val STATE_PAUSED = 6
    }

    /**
     * 构造函数
     * 通过代码创建时使用此构造函数
     *
     * @param context 上下文
     * @param webView Web端实例
     * @param videoInitBean 视频初始化数据
     */
    constructor(context: Context, webView: WebView, videoInitBean: VideoInitBean) : this(context) {
        // bindWebView must run first, because loadExamGroup binds the question into views that
        // exist only after inflateSelectionLayout.
        bindWebView(webView)
        loadExamGroup(videoInitBean)
    }
}
