package app.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;

/** The binding of layout rpg_fragment_chat_conversation. */
public class RpgFragmentChatConversationBinding extends RpgBinding {
    public RpgFragmentChatConversationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
