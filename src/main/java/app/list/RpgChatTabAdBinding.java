/*
 * Wraps the chat tab ad layout's root with no view fields, so every binding hook is the base's
 * no-op.
 */
package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_chat_tab_ad. */
public class RpgChatTabAdBinding extends RpgBinding {
    public RpgChatTabAdBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
