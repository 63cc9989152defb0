/*
 * Lets an observer get values even while its owner is stopped or paused, where a plain observe
 * would stop them. The observer is detached once the owner is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object LiveDataUtils {
    /** Observes whatever the owner's state, until the owner is destroyed. */
    fun <T> observeForeverSafe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        // A destroyed owner sends no further events, so the observer could never be removed; it is
        // not added at all.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        liveData.observeForever(observer)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // On ON_DESTROY both the lifecycle observer and the LiveData observer are
                    // removed, so neither outlives the owner.
                    source.lifecycle.removeObserver(this)
                    liveData.removeObserver(observer)
                }
            }
        })
    }
}
