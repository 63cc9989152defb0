/*
 * Shows a battery screen's cash balance, lottery icon, phone-lottery entry and floating money
 * bubbles, and runs the make-money red-packet animation for a controller that drives it through
 * the ICornucopiaView.MainView interface. Construction inflates the layout, wires the static click
 * handlers and starts the lottery icon's endless rotation. A make-money step plays the red-packet
 * rain and disables the button; when the rain ends the registered result listener is told and the
 * button is re-enabled. Floating bubbles are built lazily by a SuspenseFactory and report clicks
 * through suspenseMoneyClickListener, which can forward them to the make-money button.
 */
package com.mc.cpyr.battery.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.mc.cpyr.battery.R
import com.mc.cpyr.battery.databinding.BatteryViewMainBinding
import com.mc.cpyr.lib_common.utils.Source
import com.mc.cpyr.lib_common.widgets.suspense.SuspenseFactory
import com.mc.cpyr.lib_common.widgets.suspense.SuspenseMoneyView
import com.tz.gg.pipe.h5.H5Play
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.DrawMoneyManager
import com.mc.cpyr.lib_common.statistics.IdiomStatistics
import com.mc.cpyr.module_cornucopia.view.ICornucopiaView
import unnamed.SourceManager
import com.dn.vi.app.cm.log.VLog

class BatteryMainView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr),ICornucopiaView.MainView, ICornucopiaView.MainView.MakeMoneyCallbacks {
    private lateinit var binding: BatteryViewMainBinding


    private val log: VLog.Logger
        get() = VLog.scoped("BatteryMainView")
    private var makeMoneyClickListener: ICornucopiaView.MainView.MakeMoneyResultListener? = null
    // Built on first use, so it takes whatever suspenseMoneyClickListener holds at that moment;
    // the init block sets that listener, so bubbles added after construction get it.
    private val suspenseFactory: SuspenseFactory by lazy {
        SuspenseFactory.Builder()
            .setMinInterval(130)
            .setMinTopMargin(80)
            .setMinFromMargin(2)
            .listener(suspenseMoneyClickListener)
            .build(context)
    }
    // Set in init; a bubble click with a non-empty tag is routed into the make-money button's own
    // click listener.
    private var suspenseMoneyClickListener: SuspenseMoneyView.OnSuspenseMoneyClickListener? = null

    // Ends the make-money cycle that makeMoneyClickStep starts: on animation end it reports the
    // result and re-enables the button.
    private var redpacketRainListener: Animator.AnimatorListener? = null

    // Bottom-left suspense view with the countdown
    private var awardSuspenseView: SuspenseMoneyView? = null

    init {
        // initView must run first because initData and both listeners use binding.
        initView()

        initData()
        suspenseMoneyClickListener = object : SuspenseMoneyView.OnSuspenseMoneyClickListener {
            override fun onClick(view: View, tag: String, money: String, shouldCountdown: Boolean) {
                // Tagged bubbles act as a shortcut for the make-money button, so its
                // controller-set listener does the work.
                if (tag.isNotEmpty()) {
                    binding.batteryMakeMoneyBtn.performClick()
                }
                // Countdown bubbles record a float-coin click and mark the source as SUSPENSE;
                // every other bubble click counts as MAKE_MONEY.
                if (shouldCountdown) {
                    IdiomStatistics.stHomeFloatcoinClick()
                    SourceManager.source = Source.SUSPENSE
                } else {
                    SourceManager.source = Source.MAKE_MONEY
                }
            }
        }
        redpacketRainListener = object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator?) {

            }

            override fun onAnimationEnd(animator: Animator?) {
                makeMoneyClickListener?.onResult()
                makeMoneyEnabled(true)
            }

            override fun onAnimationCancel(animator: Animator?) {

            }

            override fun onAnimationStart(animator: Animator?) {
            }

        }
    }

    override fun getView(): ViewGroup {
        return this
    }


    private fun addSuspenseMoneyView(
        title: String,
        subTitle: String,
        tag: SuspenseFactory.SuspensePosition,
        countdownNum: Int = 0, isCountDown: Boolean = false
    ): SuspenseMoneyView {
        val suspenseMoneyView = suspenseFactory.createSuspenseView(
            title, subTitle,
            tag, countdownNum, isCountDown
        )
        // The bubble becomes a direct child of this RelativeLayout, placed as the factory laid it
        // out for the given position.
        addView(suspenseMoneyView)
        return suspenseMoneyView
    }


    private fun doRotation(view: View, vararg values: Float) {
        // With values 360, -45, 0 the icon turns from 360° back to -45° and then to 0° within each
        // 2000 ms run, restarting from 360° forever.
        ObjectAnimator.ofFloat(view, "rotation", *values)?.apply {
            duration = 2000
        }?.apply {
            repeatCount = ObjectAnimator.INFINITE
        }?.apply {
            repeatMode = ObjectAnimator.RESTART
        }?.apply {
            interpolator = AccelerateDecelerateInterpolator()
        }?.start()
    }

    private fun makeMoneyEnabled(isEnabled: Boolean) {
        binding.batteryMakeMoneyBtn.isEnabled = isEnabled
    }

    // Plays the rain animation and registers redpacketRainListener, whose end callback completes
    // the cycle.
    private fun playRedpacketRain() {
        binding.lottieRedpacketRainAnim.playAnimation()
        binding.lottieRedpacketRainAnim.addAnimatorListener(redpacketRainListener)
    }

    fun initData() {
        binding.cornucopiaActivityLotteryIv.setOnClickListener(LotteryIconClickListener)

        binding.batteryAdLyt.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                IdiomStatistics.stLotteryPhoneClick()
                (ARouter.getInstance().build("/h5/play")
                    .navigation() as? H5Play)?.openH5Draw(context)
            }

        })

        doRotation(binding.cornucopiaActivityLotteryIv, 360f, -45f, 0f)

    }

    fun initView() {
        // Attaches the inflated layout to this view, so its widgets are this view's children.
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.battery_view_main, this, true)
    }

    override fun setMoney(money: CharSequence) {
        binding.batteryCashAcount.text = money
    }

    override fun setWithdrawClickListener(listener: OnClickListener?) {
        binding.batteryWithdrawalIb.setOnClickListener(listener)
    }

    override fun setRedPacketProgress(progress: Int, maxProgress: Int) {

    }

    override fun setStageTips(tips: String) {

    }

    override fun limitSuspenseMoneyView(num: Int) {
        // With no drawable main money, no bubbles are added and awardSuspenseView stays null.
        if (DrawMoneyManager.mainDrawMoney() <= 0f) {
            return
        }
        // Adds a static top-left bubble plus a bottom-left countdown bubble that starts at num and
        // is kept for later refreshes.
        addSuspenseMoneyView("领现金", "", SuspenseFactory.SuspensePosition.TOP_LEFT)
        awardSuspenseView =
            addSuspenseMoneyView(
                "", "", SuspenseFactory.SuspensePosition.BOTTOM_LEFT, num, true)

    }

    override fun setStageAwardClickListener(listener: OnClickListener?) {

    }

    override fun setMakeMoneyClickResultListener(listener: ICornucopiaView.MainView.MakeMoneyResultListener?) {
        makeMoneyClickListener = listener
    }

    override fun setMakeMoneyClickListener(listener: OnClickListener?) {
        binding.batteryMakeMoneyBtn.setOnClickListener(listener)
    }

    // Disables the button until the rain ends, when redpacketRainListener turns it back on and
    // calls the result listener.
    override fun makeMoneyClickStep() {
        playRedpacketRain()
        makeMoneyEnabled(false)

    }

    override fun refreshSuspenseMoneyAwardNum(num: Int) {
        // Does nothing until limitSuspenseMoneyView has created the countdown bubble.
        awardSuspenseView?.setCountDownGroup(num)
    }

    override fun setLotteryVisibility(visibility: Boolean) {
        // Hidden groups use GONE, so they take no layout space.
        binding.batteryActivityLotteryGroup.visibility = if (visibility) {
            View.VISIBLE
        } else View.GONE
    }

    override fun setPhoneVisibility(visibility: Boolean) {
        binding.batteryAdLyt.visibility = if (visibility) {
            View.VISIBLE
        } else View.GONE

    }


}
