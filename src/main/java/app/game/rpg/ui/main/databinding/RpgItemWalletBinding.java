package app.game.rpg.ui.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout rpg_item_wallet. */
public class RpgItemWalletBinding extends RpgBinding {
    public RpgItemWalletBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
