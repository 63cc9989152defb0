/*
 * Binds each WalletOptionItem to an rpg_item_wallet cell. The cell shows the amount in yuan, with
 * a green background and white text when selected, and light grey with dark text otherwise. A
 * click passes the item and its position to onItemClick.
 */
package com.mc.cpyr.rpg.main.ui.wallet.binder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.game.rpg.ui.main.databinding.RpgItemWalletBinding
import com.mc.cpyr.rpg.main.R
import com.mc.cpyr.rpg.main.ui.wallet.WalletOptionItem
import com.vellafen.baselib.base.BaseItemBinder

/** An option cell of the wallet: its amount, green when selected. */
class WalletOptionBinder : BaseItemBinder<WalletOptionItem, WalletOptionBinder.Holder>() {
    class Holder(val binding: RpgItemWalletBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(DataBindingUtil.inflate(inflater, R.layout.rpg_item_wallet, parent, false))

    override fun onBindViewHolder(holder: Holder, item: WalletOptionItem) {
        holder.binding.amountTv.text = "${item.option.amount}元"
        holder.binding.amountTv.setBackgroundColor(if (item.selected) 0xFF07C160.toInt() else 0xFFEEEEEE.toInt())
        holder.binding.amountTv.setTextColor(if (item.selected) Color.WHITE else 0xFF212121.toInt())
        /**
         * The position is read at click time, so it stays current after the list shifts. It is
         * NO_POSITION (-1) when the holder is no longer bound.
         */
        holder.itemView.setOnClickListener { onItemClick?.invoke(item, holder.bindingAdapterPosition) }
    }
}
