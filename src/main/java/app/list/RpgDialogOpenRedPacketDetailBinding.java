package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_dialog_open_red_packet_detail. */
public class RpgDialogOpenRedPacketDetailBinding extends RpgBinding {
    public RpgDialogOpenRedPacketDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
