/*
 * The view draws outlined text by keeping a second plain TextView, built from the same attributes,
 * whose paint is switched to stroke style. Text, layout params, measure and layout are mirrored
 * onto that copy. onDraw paints the copy first and then this view's normal fill on top of it.
 * Stroke color and width come from the CustomStrokeTextView styleable attributes and default to
 * white and 0.
 */
package com.syvetor.answer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.syvetor.answer.R

open class CustomStrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {
    /**
     * Set only in init, so the stroke width cannot change after construction.
     */
    private var mStrokeWidth = 0f
    /**
     * Read only during init; after construction, recolor the outline through setBorderStrokeColor.
     */
    var mStrokeColor = Color.WHITE
    var borderText: TextView? = null

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomStrokeTextView)
            mStrokeColor = typedArray.getColor(R.styleable.CustomStrokeTextView_customStrokeColor, Color.WHITE)
            mStrokeWidth = typedArray.getFloat(R.styleable.CustomStrokeTextView_customStrokeWidth, 0f)
            typedArray.recycle()
        }
        // Passing the same attrs and defStyle gives the copy the same XML text size and font as
        // this view.
        val stroketv = TextView(context, attrs, defStyle)
        //描边
        borderText = stroketv
        //描边画笔
        val pgb = borderText!!.paint
        pgb.style = Paint.Style.STROKE
        pgb.strokeWidth = mStrokeWidth
        borderText!!.setTextColor(mStrokeColor)
        // Copies gravity so the outline lines up with the fill.
        borderText!!.gravity = gravity
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (borderText != null) {
            // Gives the outline the same bounds that this view received.
            borderText!!.layout(left, top, right, bottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val text = borderText!!.text
        // The superclass constructor can set text before init creates borderText. setText skips
        // the copy then, so measuring resyncs any difference.
        if (text == null || text != this.text) {
            borderText?.text = this.text
            postInvalidate()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measuring with identical specs keeps both views the same size.
        borderText?.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        //让描边的 TextView 先画
        if (borderText != null) {
            // Drawing the stroke first lets the fill cover its inner half, so only the outer edge
            // shows.
            borderText?.draw(canvas)
        }
        //再画上自己
        super.onDraw(canvas)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        if (borderText != null) {
            // The copy shares the same params object.
            borderText!!.layoutParams = params
        }
    }

    /**
     * Changes only the outline; the fill color stays as set on this view.
     */
    fun setBorderStrokeColor(color: Int) {
        if (borderText != null) {
            borderText!!.setTextColor(color)
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Null during superclass construction, when setText can already run.
        if (borderText != null) {
            borderText!!.setText(text, type)
        }
    }
}
