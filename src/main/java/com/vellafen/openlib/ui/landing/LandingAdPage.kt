/*
 * Builds an ad page in code: a vertical layout with the bundle's title on top and an empty frame
 * below for the ad. When embedded, a closed ad leaves it in place. When shown as a dialog, a
 * closed ad dismisses it and calls onClose, and so does a cancel.
 */
package com.vellafen.openlib.ui.landing

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.mc.cpyr.lib_common.ad.AdCacheLoader
import com.tz.gg.pipe.AdContainer
import com.tz.gg.zz.adsmodule.AdState

/**
 * One ad page of the landing page: the bundle's title over the ad of its position. Put in a container it is
 * part of the landing page; without one it shows as a dialog, and closing it (back, or its ad closed) calls onClose.
 */
class LandingAdPage : DialogFragment() {
    /**
     * A plain field, not an argument, so a fragment the system recreates has it null and reports
     * nothing.
     */
    var onClose: (() -> Unit)? = null
    /**
     * Empty when no position was passed.
     */
    val position: String get() = requireArguments().getString(ARG_POSITION, "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = (requireArguments().getSerializable(ARG_BUNDLE) as LandingBundle).title })
            addView(FrameLayout(context))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Child 1 is the frame added second in onCreateView.
        val adBox = (view as ViewGroup).getChildAt(1) as ViewGroup
        // The started activity owns the ad's loading dialog: one waiting for this page to start would show
        // after the ad is already up and stay.
        AdCacheLoader.showAd(position, requireActivity(), AdContainer(adBox), requireActivity()) { render ->
            render.getLiveState().observe(viewLifecycleOwner) {
                if (it == AdState.CLOSED && showsDialog) {
                    dismiss()
                    onClose?.invoke()
                }
            }
        }
    }

    /**
     * Back or an outside touch cancels only the dialog form. The ad-close path calls onClose on
     * its own, since dismiss does not cancel, so each close reports once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onClose?.invoke()
    }

    companion object {
        private const val ARG_BUNDLE = "landing_bundle"
        private const val ARG_POSITION = "position"

        fun newInstance(bundle: LandingBundle, position: String, onClose: (() -> Unit)?) = LandingAdPage().also {
            it.arguments = bundleOf(ARG_BUNDLE to bundle, ARG_POSITION to position)
            it.onClose = onClose
        }
    }
}
