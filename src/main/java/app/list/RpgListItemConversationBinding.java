/*
 * Wraps one conversation list row's root, adding no view lookups or variables to RpgBinding.
 */
package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_list_item_conversation. */
public class RpgListItemConversationBinding extends RpgBinding {
    public RpgListItemConversationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
