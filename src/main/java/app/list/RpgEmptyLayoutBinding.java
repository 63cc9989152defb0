/*
 * Wraps the empty-state layout's root with no view lookups and no variables.
 */
package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_empty_layout. */
public class RpgEmptyLayoutBinding extends RpgBinding {
    public RpgEmptyLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
