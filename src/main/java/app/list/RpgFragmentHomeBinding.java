/*
 * Wraps the home fragment layout's root; it has no fields and binds no variables.
 */
package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_fragment_home. */
public class RpgFragmentHomeBinding extends RpgBinding {
    public RpgFragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
