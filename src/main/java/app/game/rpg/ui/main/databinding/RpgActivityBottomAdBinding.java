/*
 * Wraps the bottom ad layout's root; with no fields or variables, the base's empty binding hooks
 * are all it does.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout rpg_activity_bottom_ad. */
public class RpgActivityBottomAdBinding extends RpgBinding {
    public RpgActivityBottomAdBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
