/*
 * Wraps the root of one random red packet row, with no view fields and no variables.
 */
package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_list_item_random_red_packet. */
public class RpgListItemRandomRedPacketBinding extends RpgBinding {
    public RpgListItemRandomRedPacketBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
