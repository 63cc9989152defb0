/*
 * viewModelScope runs on the main dispatcher and is cancelled in onCleared, so every job from
 * launch stops with the model.
 */
package com.mc.cpyr.lib_common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The view models' base: work launched here runs on the main thread and ends with the model. */
open class BaseViewModel : ViewModel() {
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
