/*
 * A single-message alert whose button only dismisses it, because its listener is null.
 */
package com.mc.cpyr.module_cornucopia.view.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mc.cpyr.module_cornucopia.R

/** Tells the user that the app's wallpaper is set. */
class WallSucDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.cornucopia_wall_success)
            .setPositiveButton(R.string.cornucopia_ok, null)
            .create()

    companion object {
        // This tag is used both to show the dialog and to look up an open one, so both uses must
        // keep the same string.
        const val TAG = "WallSucDialog"
    }
}
