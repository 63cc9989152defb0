/*
 * Gives Java code a static way to launch a coroutine in a BaseViewModel, by handing the block to
 * the view model's launch.
 */
package com.game.core.ext

import com.mc.cpyr.lib_common.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object ViewModelExt {
    /** Runs the block in the view model: on the main thread, ending with the model. */
    @JvmStatic
    fun launch(viewModel: BaseViewModel, block: suspend CoroutineScope.() -> Unit): Job = viewModel.launch(block)
}
