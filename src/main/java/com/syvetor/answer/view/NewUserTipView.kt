/*
 * A FrameLayout inflates the gz_answer_new_user_tip layout into itself when it is constructed. It
 * declares a TipListener callback interface and a tag decoded through StringDecoder.
 */
package com.syvetor.answer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syvetor.answer.R
import unnamed.StringDecoder

/**
 *@Description: 新手引导提示View
 **/
class NewUserTipView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Because inflate attaches to this view, it returns this view itself rather than the layout's
     * top child.
     */
    private var rootView: View

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_answer_new_user_tip, this, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


    interface TipListener {
        fun onShow(scrollToView: View)
        fun onConfirm()
        fun onDismiss(selfView: View)
    }

    companion object {
        /**
         * Exposed to Java as a static field instead of a getter.
         */
        @JvmField
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
