package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_toolbar_layout. */
public class RpgToolbarLayoutBinding extends RpgBinding {
    public RpgToolbarLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
