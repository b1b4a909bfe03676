/*
 * Styles a stroked text view as an answer choice: onAnswerClick switches its text color, stroke
 * color and background to a correct or wrong set, and resetAnswerState restores the default set,
 * which onFinishInflate also applies. Two private 80 ms animators change the view's scale, one
 * growing it to 1.2x and one returning it to 1x from wherever it stopped. Each animator cancels
 * the other before it starts, so only one writes scaleX and scaleY at a time.
 */
package com.syvetor.answer.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.answer.R
import unnamed.StringDecoder

class SelectionStrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomStrokeTextView(context, attrs, defStyleAttr) {

    private var isStartTouchUpAnimatorInOneTouch: Boolean = false
    private var touchDownAnimator: ValueAnimator? = null
    private var touchUpAnimator: ValueAnimator? = null
    /**
     * Scale captured on the return animator's first frame, so shrinking continues from wherever
     * the grow animation stopped.
     */
    private var touchUpStartScaleX: Float = 0f
    private var touchUpStartScaleY: Float = 0f

    private val TAG = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * Colors are parsed once per view, and Color.parseColor throws on an unrecognized color
     * string, which makes construction fail.
     */
    private val defaultStrokeTextColor = Color.parseColor(
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    )
    private val correctStrokeTextColor = Color.parseColor(
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    )
    private val wrongStrokeTextColor = Color.parseColor(
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    )
    private val defaultTextColor = Color.parseColor(
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    )
    private val correctTextColor = Color.parseColor(
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    )
    private val wrongTextColor = Color.parseColor(
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    )

    /**
     * Resolved once per view and may be null, in which case assigning it as background leaves the
     * view with no background.
     */
    private val correctDrawable: Drawable? = AppCompatResources.getDrawable(
        context,
        R.drawable.gz_answer_selection_correct_bg
    )
    private val wrongDrawable: Drawable? = AppCompatResources.getDrawable(
        context,
        R.drawable.gz_answer_selection_wrong_bg
    )
    private val defaultDrawable: Drawable? = AppCompatResources.getDrawable(
        context,
        R.drawable.gz_answer_selection_bg
    )

    /**
     * Builds the grow animator on first use and reuses it afterwards. Scale is 1 + value * 0.2, so
     * value 0.5 gives 1.1 and value 1 gives 1.2.
     */
    private fun startTouchDownAnimator() {
        if (touchDownAnimator == null) {
            touchDownAnimator = ValueAnimator.ofFloat(
                0f,
                1f
            ).setDuration(80).apply {
                addUpdateListener {
                    scaleX = 1 + (animatedValue as Float) * .2f
                    scaleY = 1 + (animatedValue as Float) * .2f
                }
            }
        }
        // Stops the return animation so its listener does not pull the scale back down while this
        // one grows it.
        touchUpAnimator?.run {
            if (isRunning) {
                cancel()
            }
        }
        // Restarting from value 0 sets the scale to 1 on the first frame, whatever the current
        // scale is.
        touchDownAnimator?.run {
            if (isRunning) {
                cancel()
            }
            start()
        }
    }

    /**
     * Runs its value from 1 down to 0 and interpolates between the captured scale and 1. For
     * example, a start of 1.2 at value 0.5 gives 1.1.
     */
    private fun startTouchUpAnimator() {
        if (touchUpAnimator == null) {
            touchUpAnimator = ValueAnimator.ofFloat(
                1f,
                0f
            ).setDuration(80).apply {
                addUpdateListener {
                    // The value is 1f only at the start of a run, so the start scale is captured
                    // once per run.
                    if (animatedValue as Float == 1f) {
                        touchUpStartScaleX = scaleX
                        touchUpStartScaleY = scaleY
                        val startMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            touchUpStartScaleX +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            touchUpStartScaleY
                    }
                    scaleX = 1 + (touchUpStartScaleX - 1) * (animatedValue as Float)
                    scaleY = 1 + (touchUpStartScaleY - 1) * (animatedValue as Float)
                    val progressMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        touchUpStartScaleX +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        (animatedValue as Float)
                }
            }
        }
        // Stopping the grow animation first fixes the scale that the return animation then
        // captures as its start.
        touchDownAnimator?.run {
            if (isRunning) {
                cancel()
            }
        }
        touchUpAnimator?.run {
            if (isRunning) {
                cancel()
            }
            start()
        }
    }

    /**
     * Applies text color, stroke color and background together. The style stays until
     * resetAnswerState is called, and scale is not changed.
     */
    fun onAnswerClick(isCorrect: Boolean) {
        if (isCorrect) {
            setTextColor(correctTextColor)
            setBorderStrokeColor(correctStrokeTextColor)
            background = correctDrawable
        } else {
            setTextColor(wrongTextColor)
            setBorderStrokeColor(wrongStrokeTextColor)
            background = wrongDrawable
        }
    }

    /**
     * Only layout inflation calls onFinishInflate, so a view built in code keeps its inherited
     * colors until resetAnswerState is called.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        resetAnswerState()
    }

    fun resetAnswerState() {
        setTextColor(defaultTextColor)
        setBorderStrokeColor(defaultStrokeTextColor)
        background = defaultDrawable
    }
}
