/*
 * Lets a java.util.function.Consumer observe LiveData by passing every onChanged value to it.
 */
package app.rpg.core.common.base.helper

import androidx.lifecycle.Observer
import java.util.function.Consumer

/** Hands each value a LiveData gives on to a consumer. */
class ConsumerObserver<T : Any>(private val consumer: Consumer<T>) : Observer<T> {
    override fun onChanged(value: T) = consumer.accept(value)
}
