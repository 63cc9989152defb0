/*
 * Wraps the system conversation activity layout's root; no views are looked up and variables are
 * ignored, as in the base.
 */
package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_activity_system_conversation. */
public class RpgActivitySystemConversationBinding extends RpgBinding {
    public RpgActivitySystemConversationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
