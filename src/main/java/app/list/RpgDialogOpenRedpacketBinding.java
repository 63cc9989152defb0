/*
 * Binds the unopened red packet dialog. Variable 13 gives its two buttons to an
 * OpenRedPacketViewModel, so tapping open or close sets that model's openResult or closeEvent.
 * Variable 8 fills the sender and greeting texts. Both take effect at once in setVariable, so they
 * may be set in either order.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.game.rpg.ui.main.databinding.RpgBinding;
import app.redpacket.chat.main.viewmodel.OpenRedPacketViewModel;
import app.rpg.core.chat.R;
import app.rpg.core.chat.entity.ChatListMsgEntity;

/** The binding of layout rpg_dialog_open_redpacket: variable 13 is the dialog's model, 8 the red packet shown. */
public class RpgDialogOpenRedpacketBinding extends RpgBinding {
    public final TextView senderName;
    public final TextView redPacketTitle;
    public final TextView openBtn;
    public final TextView closeBtn;

    public RpgDialogOpenRedpacketBinding(DataBindingComponent component, View root) {
        super(component, root);
        senderName = find(R.id.senderName);
        redPacketTitle = find(R.id.redPacketTitle);
        openBtn = find(R.id.openBtn);
        closeBtn = find(R.id.closeBtn);
    }

    public static RpgDialogOpenRedpacketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.rpg_dialog_open_redpacket, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 13) {
            OpenRedPacketViewModel model = (OpenRedPacketViewModel) value;
            // The lambdas capture this model; setting 13 again replaces both listeners with ones
            // for the new model.
            openBtn.setOnClickListener(v -> model.open());
            closeBtn.setOnClickListener(v -> model.close());
        } else if (variableId == 8) {
            ChatListMsgEntity.RedPackageMsg message = (ChatListMsgEntity.RedPackageMsg) value;
            // A null message blanks both texts instead of leaving the previous packet's values on
            // screen.
            senderName.setText(message == null ? "" : message.getMsg().getName());
            redPacketTitle.setText(message == null ? "" : message.getRedPacket().getTitle());
        } else {
            return false;
        }
        // Returns true for both 13 and 8, telling the caller the id is one this layout takes.
        return true;
    }
}
