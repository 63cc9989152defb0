/*
 * Drops duplicate dialogs by tag, waits to show a dialog until the fragment is started, and
 * reports the dialog's end through the dialog's lifecycle.
 */
package com.mc.cpyr.lib_common.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.mc.cpyr.lib_common.utils.ScreenHelpers

/** Shows a fragment's dialogs once the fragment is started, one per tag; the callback runs when the dialog goes. */
class GameDialogControl(private val fragment: Fragment) {
    fun showDialog(dialog: DialogFragment, fm: FragmentManager, tag: String, callback: () -> Unit) {
        // A dialog already under this tag wins: the new one is dropped and its callback never
        // runs.
        if (fm.findFragmentByTag(tag) != null) {
            return
        }
        // The observer is added before show, so ON_DESTROY is seen however the dialog closes.
        dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                callback()
            }
        })
        ScreenHelpers.LifecycleExecutor(fragment).submit { dialog.show(fm, tag) }
    }
}
