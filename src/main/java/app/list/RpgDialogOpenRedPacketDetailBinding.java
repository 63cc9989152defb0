/*
 * Shows an opened red packet in the detail dialog. inflate returns the binding DataBindingUtil
 * maps to this layout, typed as this class. The dialog then passes the message as variable 8, and
 * setVariable copies the sender's name, the greeting and the amount into the texts at once, with
 * no deferred pass. The receive button is exposed without a listener, and the dialog wires its
 * click.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.game.rpg.ui.main.databinding.RpgBinding;
import app.rpg.core.chat.R;
import app.rpg.core.chat.entity.ChatListMsgEntity;

/** The binding of layout rpg_dialog_open_red_packet_detail: variable 8 is the opened red packet. */
public class RpgDialogOpenRedPacketDetailBinding extends RpgBinding {
    public final TextView senderName;
    public final TextView redPacketTitle;
    public final TextView amount;
    public final TextView receiveBtn;

    public RpgDialogOpenRedPacketDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        senderName = find(R.id.senderName);
        redPacketTitle = find(R.id.redPacketTitle);
        amount = find(R.id.amount);
        receiveBtn = find(R.id.receiveBtn);
    }

    public static RpgDialogOpenRedPacketDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.rpg_dialog_open_red_packet_detail, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id is refused with false, which data binding reads as a variable this layout
        // doesn't take.
        if (variableId != 8) {
            return false;
        }
        // The value must be a RedPackageMsg, or the cast fails.
        ChatListMsgEntity.RedPackageMsg message = (ChatListMsgEntity.RedPackageMsg) value;
        senderName.setText(message.getMsg().getName());
        redPacketTitle.setText(message.getRedPacket().getTitle());
        // The amount is a string, so this concatenates: for an amount of "8.88" the text is "8.88"
        // followed directly by the chat_yuan string, with no space.
        amount.setText(message.getRedPacket().getAmount() + getRoot().getContext().getString(R.string.chat_yuan));
        return true;
    }
}
