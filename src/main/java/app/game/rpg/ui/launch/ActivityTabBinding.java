/*
 * Wraps the root of the tab layout as an RpgBinding; it holds no view fields, so every binding
 * call falls through to the base's no-ops.
 */
package app.game.rpg.ui.launch;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout activity_tab. */
public class ActivityTabBinding extends RpgBinding {
    public ActivityTabBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
