/*
 * Binds a WithdrawRecord to a history row for the multitype adapter. The holder keeps the row's
 * data binding, and each bind writes the amount line and a line with the time and state.
 */
package shared.app.core.rpg.main.ui.binder.wallet

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.game.rpg.ui.main.databinding.RpgItemWithdrawHisBinding
import com.mc.cpyr.rpg.main.R
import shared.app.core.data.user.model.WithdrawRecord

/** A withdraw record row: the amount, then when and its state. */
class WithdrawRecordBinder : com.drakeet.multitype.ItemViewBinder<WithdrawRecord, WithdrawRecordBinder.Holder>() {
    class Holder(val binding: RpgItemWithdrawHisBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(DataBindingUtil.inflate(inflater, R.layout.rpg_item_withdraw_his, parent, false))

    override fun onBindViewHolder(holder: Holder, item: WithdrawRecord) {
        holder.binding.hisAmount.text = "提现${item.amount}元"
        /**
         * time is in epoch milliseconds, shown to the minute in the device's time zone, followed
         * by a space and the state as given.
         */
        holder.binding.hisTime.text = "${DateFormat.format("yyyy-MM-dd HH:mm", item.time)} ${item.status}"
    }
}
