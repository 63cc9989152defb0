/*
 * Wraps the root of the tab ad layout with no fields and no variables, so callers reach its views
 * only through getRoot().
 */
package app.game.rpg.ui.launch;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_view_tab_ad. */
public class RpgViewTabAdBinding extends RpgBinding {
    public RpgViewTabAdBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
