package com.mc.cpyr.lib_common.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import oo00O0oO.oOO00Ooo.o0O000O0.o0OOOO

/** Shows a fragment's dialogs once the fragment is started, one per tag; the callback runs when the dialog goes. */
class GameDialogControl(private val fragment: Fragment) {
    fun showDialog(dialog: DialogFragment, fm: FragmentManager, tag: String, callback: () -> Unit) {
        if (fm.findFragmentByTag(tag) != null) {
            return
        }
        dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                callback()
            }
        })
        o0OOOO.o00oOOOo(fragment).ooOo00Oo { dialog.show(fm, tag) }
    }
}
