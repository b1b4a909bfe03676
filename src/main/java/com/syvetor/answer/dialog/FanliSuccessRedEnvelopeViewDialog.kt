/*
 * Shows an animated, non-cancellable dialog built from the gz_answer_main_fragment layout, and
 * recolors the navigation bar of its window when it initializes.
 */
package com.syvetor.answer.dialog

import android.annotation.SuppressLint
import android.content.Context

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.answer.R
import com.syvetor.basis.base.dialog.AnimationDialog

class FanliSuccessRedEnvelopeViewDialog(context: Context) :
    AnimationDialog(context, R.style.drama_common_animation_dialog2) {
    override fun getLayoutResource(): Int {
        return R.layout.gz_answer_main_fragment
    }

    override fun init() {
        var activity = getWindow()
        // The null check skips the recoloring when the dialog has no window.
        if (activity != null) {
            BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity.getContext(), R.color.color_000000))
        }
        // Neither back press nor an outside touch dismisses it, so it can only be closed from
        // code.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

    }

}
