/*
 * Runs a fixed setup for each chat fragment. onCreateView inflates getLayoutId's layout through
 * DataBindingUtil and keeps the binding. onViewCreated then calls observeViewModel,
 * initScrollListener, initData and onBindFinished, in that order. The view model is built by
 * createViewModel on the first getViewModel call and cached after that.
 */
package app.rpg.core.chat.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.mc.cpyr.lib_common.base.BaseViewModel

/**
 * The chat screens' base: inflates the layout's binding, makes the view model on first use and, once the view is
 * made, observes the model, listens to scrolling, loads the data and reports the binding finished.
 */
abstract class BaseFragment<VM : BaseViewModel, B : ViewDataBinding> : Fragment() {
    private var binding: B? = null
    private var viewModel: BaseViewModel? = null

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): BaseViewModel

    abstract fun initData()

    open fun initScrollListener() {
    }

    open fun observeViewModel() {
    }

    open fun onBindFinished() {
    }

    /**
     * Throws NullPointerException if called before onCreateView has inflated the binding.
     */
    fun getBinding(): B = binding!!

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseViewModel> getViewModel(): T = (viewModel ?: createViewModel().also { viewModel = it }) as T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before initData starts loading, and onBindFinished runs only
        // after all three steps.
        observeViewModel()
        initScrollListener()
        initData()
        onBindFinished()
    }
}
