/*
 * Wraps a text message row's root. ChatMsgAdapter sets this layout's name and content through its
 * holder by id.
 */
package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_list_item_text_message. */
public class RpgListItemTextMessageBinding extends RpgBinding {
    public RpgListItemTextMessageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
