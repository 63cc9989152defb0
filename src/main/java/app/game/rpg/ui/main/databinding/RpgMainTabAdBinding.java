/*
 * Wraps the main tab ad layout's root, with no fields and no variables beyond RpgBinding.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout rpg_main_tab_ad. */
public class RpgMainTabAdBinding extends RpgBinding {
    public RpgMainTabAdBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
