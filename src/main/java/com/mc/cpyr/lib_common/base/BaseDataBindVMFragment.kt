/*
 * Subclasses build their binding in onCreateDatabinding, onCreateView returns its root, and
 * onViewCreated then calls initLayout, so binding is ready there. Reading binding before
 * onCreateView throws. A completable that fires in onDestroy ends every stream wrapped with
 * bindUntilDestroy.
 */
package com.mc.cpyr.lib_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.subjects.CompletableSubject

/** A fragment whose view is a data binding, with its view model; initLayout runs once the view is made. */
abstract class BaseDataBindVMFragment<B : ViewDataBinding> : Fragment() {
    protected lateinit var binding: B
    private val destroyed = CompletableSubject.create()

    abstract fun getViewModel(): BaseViewModel

    abstract fun initLayout()

    abstract fun onCreateDatabinding(inflater: LayoutInflater, container: ViewGroup?): B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = onCreateDatabinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
    }

    /** Ends the stream when the fragment is destroyed. */
    fun <T : Any> bindUntilDestroy(): ObservableTransformer<T, T> =
        ObservableTransformer { it.takeUntil(destroyed.toObservable<T>()) }

    override fun onDestroy() {
        // Completed before super, so wrapped streams end while the fragment still exists.
        destroyed.onComplete()
        super.onDestroy()
    }
}
