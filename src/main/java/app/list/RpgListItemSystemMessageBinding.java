/*
 * Wraps a system message row's root; no views are looked up and no variables are bound.
 */
package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_list_item_system_message. */
public class RpgListItemSystemMessageBinding extends RpgBinding {
    public RpgListItemSystemMessageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
