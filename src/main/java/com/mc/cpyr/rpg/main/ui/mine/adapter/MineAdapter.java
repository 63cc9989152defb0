/*
 * BaseQuickAdapter that binds each MineItem to one rpg_item_mine row.
 */
package com.mc.cpyr.rpg.main.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mc.cpyr.rpg.main.R;
import com.mc.cpyr.rpg.main.ui.mine.model.MineItem;

import java.util.List;

/** The mine screen's menu rows. */
public final class MineAdapter extends BaseQuickAdapter<MineItem, BaseViewHolder> {
    public MineAdapter(List<MineItem> items) {
        super(R.layout.rpg_item_mine, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineItem item) {
        // All three views are set on every bind, so a recycled row shows only its own item; a null
        // value becomes empty text.
        holder.setImageResource(R.id.mineItemIcon, item.icon)
                .setText(R.id.mineItemTitle, item.title)
                .setText(R.id.mineItemValue, item.value == null ? "" : item.value);
    }
}
