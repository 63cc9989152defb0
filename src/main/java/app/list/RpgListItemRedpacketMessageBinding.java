/*
 * Wraps a red packet message row's root. ChatMsgAdapter fills this layout through its holder by
 * id, not through this binding.
 */
package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_list_item_redpacket_message. */
public class RpgListItemRedpacketMessageBinding extends RpgBinding {
    public RpgListItemRedpacketMessageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
