package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_dialog_open_redpacket. */
public class RpgDialogOpenRedpacketBinding extends RpgBinding {
    public RpgDialogOpenRedpacketBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
