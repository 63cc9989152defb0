/*
 * One shared click handler for the lottery icon: it records the click, sets ICON as the source,
 * then switches the lottery.
 */
package com.mc.cpyr.battery.view

import android.view.View
import com.mc.cpyr.lib_common.utils.Source
import com.mc.cpyr.lib_common.statistics.IdiomStatistics
import unnamed.LotteryManager
import unnamed.SourceManager

object LotteryIconClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        IdiomStatistics.stHomeLotteryClick()
        SourceManager.source = Source.ICON
        LotteryManager.switchLottery()
    }

}
