/*
 * Holds the task view and the fragment manager: init redraws the task list from the tasks added
 * before it, and setWallSucDialog shows the wallpaper success dialog.
 */
package com.mc.cpyr.module_cornucopia.view

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.mc.cpyr.lib_coremodel.vm.CornucopiaViewModel
import com.mc.cpyr.module_cornucopia.view.dialog.WallSucDialog

/** Drives the task view; the controller adds its tasks from the game config. */
class CornucopiaTaskComponent(
    view: ICornucopiaView.TaskView,
    vm: CornucopiaViewModel,
    owner: LifecycleOwner,
    private val fm: FragmentManager
) {
    val mView: ICornucopiaView.TaskView = view

    fun init(context: Context, contentView: ViewGroup) {
        // With CornucopiaTaskView, tasks added after this call stay hidden until refreshTask runs
        // again.
        mView.refreshTask()
    }

    /** Shows the wallpaper success dialog, once at a time. */
    fun setWallSucDialog() {
        if (fm.findFragmentByTag(WallSucDialog.TAG) == null) {
            WallSucDialog().show(fm, WallSucDialog.TAG)
        }
    }

    fun onDestroy() {
    }
}
