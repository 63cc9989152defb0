/*
 * Wraps the chat conversation activity layout's root; it looks up no views and ignores variables,
 * relying wholly on RpgBinding.
 */
package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_activity_chat_conversation. */
public class RpgActivityChatConversationBinding extends RpgBinding {
    public RpgActivityChatConversationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
