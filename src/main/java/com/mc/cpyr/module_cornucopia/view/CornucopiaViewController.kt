/*
 * Builds a cornucopia screen by wrapping caller-supplied views in components that share one view
 * model, lifecycle owner and fragment manager, then attaching those views to a container. onCreate
 * must run before either add method, because both read those three fields, and both add methods
 * must run before onResume or onDestroy, which use both components. On resume, the game config
 * sets the main view's phone and lottery visibility and adds task entries to the task view.
 */
package com.mc.cpyr.module_cornucopia.view

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.mc.cpyr.battery.view.BatteryMainView
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.lib_common.game.config.GameConfigManager
import com.mc.cpyr.lib_coremodel.vm.CornucopiaViewModel

import com.mc.cpyr.lib_common.AppContext
import unnamed.ServiceUtils
import com.dn.vi.app.cm.log.VLog
import unnamed.ViewController

class CornucopiaViewController(private val context: Context) : ViewController {

    companion object {
        private val logger get() = VLog.scoped("CornucopiaViewController")
    }

    private lateinit var mainComponent: CornucopiaMainComponent
    private lateinit var mainTaskComponent: CornucopiaTaskComponent

    private lateinit var vm: CornucopiaViewModel
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var fm: FragmentManager
    private var gameConfigObserved = false

    fun addCornucopiaMainTask(
        contentView: ViewGroup,
        view: ICornucopiaView.TaskView = CornucopiaTaskView(
            context,
        )
    ) {
        // If the task view is not an Android View, the component still drives it but nothing is
        // attached to contentView.
        mainTaskComponent = CornucopiaTaskComponent(view, vm, lifecycleOwner, fm)
        mainTaskComponent.init(context, contentView)

        if (view is View) {
            contentView.addView(view)
        }
    }

    fun addCornucopiaMainView(
        contentView: ViewGroup,
        view: ICornucopiaView.MainView = BatteryMainView(
            context,
        )
    ) {
        mainComponent = CornucopiaMainComponent(view, vm, lifecycleOwner, fm)
        mainComponent.init(context, contentView)

        if (view is View) {
            contentView.addView(view)
        }
    }

    override fun onCreate(
        vm: BaseViewModel,
        lifecycleOwner: LifecycleOwner,
        fm: FragmentManager,
    ) {
        // The view model is kept only when it is a CornucopiaViewModel; otherwise vm stays
        // uninitialized and the add methods throw UninitializedPropertyAccessException.
        if (vm is CornucopiaViewModel) {
            this.vm = vm
        }
        this.lifecycleOwner = lifecycleOwner
        this.fm = fm
    }

    override fun onDestroy() {
        mainComponent.onDestroy()
        mainTaskComponent.onDestroy()
    }

    override fun onResume() {
        // The observer stays registered with lifecycleOwner, so only the first resume adds it.
        if (!gameConfigObserved) GameConfigManager.INSTANCE.observeGameConfig(lifecycleOwner) { gameConfig ->
            logger.d("gameConfig ->$gameConfig")
            mainComponent.mView.apply {
                setPhoneVisibility(gameConfig.hasPhone)
                setLotteryVisibility(gameConfig.hasLottery)
            }

            if (gameConfig.hasPhrase) {
                mainTaskComponent.mView.addPhraseTask()
            }
            if (gameConfig.hasScratch) {
                mainTaskComponent.mView.addScratchTask()
            }
            if (gameConfig.hasLottery) {
                mainTaskComponent.mView.addLotteryTask()
            }
            // Entries are added one by one and the list is refreshed once, only if at least one
            // was added; a config with all three flags false leaves the task view untouched.
            if (gameConfig.hasPhrase || gameConfig.hasScratch || gameConfig.hasLottery) {
                mainTaskComponent.mView.refreshTask()
            }
        }
        gameConfigObserved = true
        // Unlike the observer, this check reruns on every resume.
        if (ServiceUtils.isServiceAlive(AppContext.app)) {
            mainTaskComponent.setWallSucDialog()
        }
    }
}
