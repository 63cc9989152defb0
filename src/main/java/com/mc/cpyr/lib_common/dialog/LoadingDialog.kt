/*
 * A progress dialog that can't be cancelled; rxShow is the guarded way to show it.
 */
package com.mc.cpyr.lib_common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A spinner shown while an ad loads. */
class LoadingDialog : DialogFragment() {
    init {
        // Back presses and outside taps can't close it, so its owner must dismiss it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)

    /** Shows the dialog unless it is already shown. */
    fun rxShow(fm: FragmentManager, tag: String) {
        // A second show of this same instance is skipped while it is added.
        if (!isAdded) show(fm, tag)
    }
}
