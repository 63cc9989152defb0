/*
 * Holds only the root of the award layout; it adds no view lookups or variables to RpgBinding.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout rpg_ad_play_award. */
public class RpgAdPlayAwardBinding extends RpgBinding {
    public RpgAdPlayAwardBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
