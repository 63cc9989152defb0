package app.game.rpg.ui.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout rpg_item_withdraw_his. */
public class RpgItemWithdrawHisBinding extends RpgBinding {
    public RpgItemWithdrawHisBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
