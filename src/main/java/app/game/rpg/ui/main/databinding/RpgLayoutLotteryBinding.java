package app.game.rpg.ui.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout rpg_layout_lottery. */
public class RpgLayoutLotteryBinding extends RpgBinding {
    public RpgLayoutLotteryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
