/*
 * Connects the chat conversation screen to ChatConversationModel when variable 13 is set. The list
 * takes the model's adapter, tapping the new-message tip asks the model to scroll down, and the
 * tip's visibility follows the model's toBottom flag.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import app.game.rpg.ui.main.databinding.RpgBinding;
import app.rpg.core.chat.R;
import app.rpg.core.chat.viewmodel.ChatConversationModel;

/** The binding of layout rpg_fragment_chat_conversation: variable 13, the model, gives the list its adapter and the tip its state. */
public class RpgFragmentChatConversationBinding extends RpgBinding {
    public final RecyclerView rvChatMsgList;
    public final TextView newMessageTip;

    public RpgFragmentChatConversationBinding(DataBindingComponent component, View root) {
        super(component, root);
        rvChatMsgList = find(R.id.rvChatMsgList);
        newMessageTip = find(R.id.newMessageTip);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 13) {
            return false;
        }
        ChatConversationModel model = (ChatConversationModel) value;
        // The adapter lives in the model, so the list shows whatever the model's
        // conversationSessionChange and addMessage put into it.
        rvChatMsgList.setAdapter(model.getAdapter());
        newMessageTip.setOnClickListener(v -> model.scrollToBottom());
        // The current toBottom value isn't applied here, so the tip keeps the visibility its
        // layout gives it until toBottom next changes.
        model.getToBottom().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // true shows the tip and false removes it from layout with GONE;
                // NewMessageConsumer sets it true when a message arrives while the list isn't at
                // its bottom.
                newMessageTip.setVisibility(model.getToBottom().get() ? View.VISIBLE : View.GONE);
            }
        });
        return true;
    }
}
