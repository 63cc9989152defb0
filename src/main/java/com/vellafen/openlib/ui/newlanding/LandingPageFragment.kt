/*
 * Runs a three-step landing flow inside a fragment, placing each step's page into
 * R.id.content_layout. onActivityCreated reads the LandingBundle argument, sets the activity
 * title, registers a back callback and shows the first page. Each back press moves mState from
 * pre-landing to result to post-landing, records a statistic and shows the next page. The third
 * press finishes the activity.
 */
package com.vellafen.openlib.ui.newlanding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.dn.vi.app.base.app.DatabindingFragment
import com.vellafen.openlib.R
import com.vellafen.openlib.databinding.OpenFragmentLandingPageBinding
import com.vellafen.openlib.ui.landing.LandingBundle
import unnamed.AdHelper
import unnamed.LandingPageNavigator
import unnamed.LandingStatistics

@Route(path = "/open/fragment/landing_page")
class LandingPageFragment : DatabindingFragment<OpenFragmentLandingPageBinding>() {

    companion object {
        const val TAG = "LandingPageFragment"
        const val STATE_PRE_LANDING = 0x1
        const val STATE_RESULT_LANDING = 0x2
        const val STATE_POST_LANDING = 0x3
    }

    /**
     * Starts at STATE_PRE_LANDING and is changed only by ShieldBackPressCallback, so it tracks how
     * far back presses have advanced the flow.
     */
    var mState = STATE_PRE_LANDING
    lateinit var bundle: LandingBundle
    private fun showLandingStatePage() {
        if(AdHelper.isNativeAd("level_win")){
            LandingPageNavigator.showPreLandingPageNative(
                childFragmentManager,
                R.id.content_layout, bundle, "level_win"
            )
        }else{
            // The lambda calls back again, which goes through the activity's dispatcher to
            // ShieldBackPressCallback and moves to the next state.
            LandingPageNavigator.showPreLandingPageNotNative(childFragmentManager, bundle,"level_win") {
                activity?.onBackPressed()
            }

        }

    }

    fun initData() {
        // If the argument is missing or is not a LandingBundle, the activity is finished and the
        // method returns early, leaving bundle uninitialized.
        bundle = (arguments?.getSerializable("landing_bundle") as? LandingBundle) ?: run {
            activity?.finish()
            return
        }
    }

    fun initView() {
        activity?.run {
            title = bundle.title
            // Added to the activity's dispatcher, so it handles back presses for the whole
            // activity, not only this fragment.
            onBackPressedDispatcher.addCallback(ShieldBackPressCallback())
        }
        showLandingStatePage()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        // The guard skips initView when initData returned early, since reading bundle would
        // otherwise throw UninitializedPropertyAccessException.
        if (::bundle.isInitialized) initView()
    }

    override fun onCreateDatabinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OpenFragmentLandingPageBinding {
        return OpenFragmentLandingPageBinding.inflate(inflater, container, false)
    }

    /**
     * Created enabled, so default back handling never runs and the flow ends only through finish
     * in the post-landing state.
     */
    inner class ShieldBackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.i(TAG, "handleOnBackPressed: mState:$mState")
            when (mState) {
                STATE_PRE_LANDING -> {
                    LandingStatistics.stWifiLevelBeforeAdCloseClick(bundle.key)
                    mState = STATE_RESULT_LANDING
                    LandingPageNavigator.showResultLandingPage(
                        childFragmentManager,
                        R.id.content_layout,
                        bundle,
                        "clean_landing"
                    )
                }
                STATE_RESULT_LANDING -> {
                    LandingStatistics.stWifiLevelBackButtonTopClick(bundle.key)
                    mState = STATE_POST_LANDING
                    LandingPageNavigator.showPostLandingPager(
                        childFragmentManager,
                        bundle,
                        "home_mfzs"
                    ) {
                        // A later back press here reaches STATE_POST_LANDING and finishes the
                        // activity.
                        activity?.onBackPressed()
                    }
                }
                STATE_POST_LANDING -> {
                    activity?.finish()
                }
            }
        }
    }
}
