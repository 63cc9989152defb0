/*
 * Builds the battery home screen: a fragment that hosts a cornucopia main view and task list
 * through CornucopiaViewController, wires the toolbar to an about page and a rules dialog, and
 * shows the battery level with one of two Lottie animations. initLayout drives setup: it creates
 * the controller, attaches the views, starts battery observation and asks for calendar permissions
 * to add a reminder event. Battery events come from BatteryStatusReceiver's observable, bound
 * until destroy and delivered on the main thread to initBatteryAnim. onDestroyView stops the
 * watcher and the controller, and onResume forwards to the controller.
 */
package com.mc.cpyr.battery.view

import android.Manifest
import android.os.BatteryManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.mc.cpyr.battery.R
import com.mc.cpyr.battery.databinding.FragmentHomeBinding
import com.mc.cpyr.lib_common.base.BaseDataBindVMFragment
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.lib_common.dialog.GameDialogControl
import com.mc.cpyr.lib_coremodel.vm.CornucopiaViewModel
import com.mc.cpyr.module_cornucopia.view.CornucopiaViewController
import com.mc.cpyr.module_cornucopia.view.dialog.CornucopiaRuleDialog
import com.tz.gg.zz.lock.BatteryStatusWatcher
import com.tz.gg.zz.lock.battery.BatteryStatusReceiver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import unnamed.AboutNavigator
import unnamed.CalendarHelper
import com.mc.cpyr.lib_common.statistics.IdiomStatistics
import unnamed.PermissionRequester

@Route(path = "/battery/fm")
class BatteryHomeFragment : BaseDataBindVMFragment<FragmentHomeBinding>() {

    /**
     * Stays null until initLayout runs, and the lifecycle methods reach it through safe calls.
     */
    var controller: CornucopiaViewController? = null

    private val dialogControl by lazy {
        GameDialogControl(this)
    }
    /**
     * Built on first access, so requireContext needs the fragment to be attached at that moment.
     */
    private val batteryStatusWatcher by lazy {
        val context = requireContext()
        BatteryStatusWatcher(context)
    }
    /**
     * The provider is scoped to this fragment, so the view model lives as long as the fragment and
     * not its activity; NewInstanceFactory needs CornucopiaViewModel to have a no-argument
     * constructor.
     */
    private val vm by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(CornucopiaViewModel::class.java)
    }

    companion object CalendarConfig {
        /**
         * Worked example: first access at 22:00 on day D gives D+1 at 09:30:00.000.
         */
        val CALENDAR_START_TIME by lazy {
            Calendar.getInstance().run {
                // Being lazy, the value is fixed once per process, at tomorrow relative to first
                // access.
                add(Calendar.DATE, 1)
                set(Calendar.HOUR_OF_DAY, 9)
                set(Calendar.MINUTE, 30)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                timeInMillis
            }
        }
        val CALENDAR_END_TIME by lazy {
            // 1000 * 60 * 5 = 300000 ms, so the event ends five minutes after it starts.
            CALENDAR_START_TIME + 1000 * 60 * 5
        }
        const val CALENDAR_TITLE = "充电多多"
        const val CALENDAR_DESC = "打开充电多多,领100元现金"
        private val permissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }

    private fun addCalendarTask() {
        // The && short-circuits, so the event is only added once access is granted, and the
        // statistic is only recorded when addCalendarEvent returns true.
        PermissionRequester.requestPermission(this, *permissions) { agree ->
            if (agree && CalendarHelper.addCalendarEvent(
                    requireContext(),
                    CALENDAR_TITLE,
                    CALENDAR_DESC,
                    CALENDAR_START_TIME,
                    CALENDAR_END_TIME
                )
            ) {
                IdiomStatistics.stTaskCalendarSettingSuccess()
            }
        }
    }

    /**
     * The level is shown unchanged, so a level of 57 gives "57%". Only BATTERY_STATUS_CHARGING
     * selects the charge animation, and every other status falls through to the no-charge one.
     */
    private fun initBatteryAnim(batteryPercent: Int, status: Int) {
        binding.cornucopiaMainViewLyt.findViewById<AppCompatTextView>(R.id.batteryPercent).text =
            "$batteryPercent%"
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            // Without this isAnimating check, every new level event would restart the charge
            // animation. It also makes sure the swap between animations only happens when the
            // charging state changes.
            if (!binding.cornucopiaMainViewLyt.findViewById<LottieAnimationView>(R.id.lottieChargeAnim).isAnimating) {
                binding.cornucopiaMainViewLyt.findViewById<LottieAnimationView>(R.id.lottieNoChargeAnim).visibility = View.GONE
                binding.cornucopiaMainViewLyt.findViewById<LottieAnimationView>(R.id.lottieNoChargeAnim).cancelAnimation()
                binding.cornucopiaMainViewLyt.findViewById<LottieAnimationView>(R.id.lottieChargeAnim).playAnimation()
                binding.cornucopiaMainViewLyt.findViewById<LottieAnimationView>(R.id.lottieChargeAnim).visibility = View.VISIBLE
            }
        } else if (!binding.cornucopiaMainViewLyt.findViewById<LottieAnimationView>(R.id.lottieNoChargeAnim).isAnimating) {
            binding.cornucopiaMainViewLyt.findViewById<LottieAnimationView>(R.id.lottieChargeAnim).visibility = View.GONE
            binding.cornucopiaMainViewLyt.findViewById<LottieAnimationView>(R.id.lottieChargeAnim).cancelAnimation()
            binding.cornucopiaMainViewLyt.findViewById<LottieAnimationView>(R.id.lottieNoChargeAnim).playAnimation()
            binding.cornucopiaMainViewLyt.findViewById<LottieAnimationView>(R.id.lottieNoChargeAnim).visibility = View.VISIBLE
        }
    }

    override fun getViewModel(): BaseViewModel {
        return vm
    }

    /**
     * bindUntilDestroy ends the subscription with the fragment. Events are observed on the main
     * thread because initBatteryAnim writes to views. Only onNext is handled.
     */
    fun initBatteryObserve() {
        batteryStatusWatcher.startWatching()
        BatteryStatusReceiver.getBatteryStatusObservable().compose(bindUntilDestroy())
            .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                Log.d("wtm","st = ${it.status} ; lv = ${it.level}")
                val batteryPercent = it.level
                val status = it.status
                initBatteryAnim(batteryPercent, status)
            })
    }

    /**
     * The controller has to be created and given the view model before the main view and the task
     * list are added to it.
     */
    override fun initLayout() {
        controller = CornucopiaViewController(requireContext())
        controller?.onCreate(vm, this, parentFragmentManager)
        controller?.addCornucopiaMainView(
            binding.cornucopiaMainViewLyt,
            BatteryMainView(requireContext())
        )
        controller?.addCornucopiaMainTask(binding.cornucopiaMainTaskLyt)
        binding.batteryToolbarSettingTv.setOnClickListener {
            IdiomStatistics.stHomeConcernClick()
            AboutNavigator.openAbout(requireContext())
        }
        binding.batteryToolbarRuleTv.setOnClickListener {
            IdiomStatistics.stHomeRulesClick()
            dialogControl.showDialog(
                CornucopiaRuleDialog(),
                parentFragmentManager,
                "CornucopiaRuleDialog",
                { }
            )
        }
        initBatteryObserve()
        addCalendarTask()
    }

    /**
     * The watcher is stopped here, when the view is destroyed, to match its start in initLayout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        batteryStatusWatcher.stopWatching()
        controller?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        controller?.onResume()
    }

    override fun onCreateDatabinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeBinding {
        // Passing false leaves the attaching of the view to its container to the fragment
        // machinery.
        return FragmentHomeBinding.inflate(inflater, container, false)
    }
}
