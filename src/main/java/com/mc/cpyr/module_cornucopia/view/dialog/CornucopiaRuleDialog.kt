/*
 * A plain alert with a title, the rule text and an OK button; the null click listener means the
 * button only dismisses it.
 */
package com.mc.cpyr.module_cornucopia.view.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mc.cpyr.module_cornucopia.R

/** The home screen's rules. */
class CornucopiaRuleDialog : DialogFragment() {
    /**
     * Built in onCreateDialog, so a re-created fragment rebuilds the same dialog from resources.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cornucopia_rule_title)
            .setMessage(R.string.cornucopia_rule)
            .setPositiveButton(R.string.cornucopia_ok, null)
            .create()
}
