/*
 * Resolves the toolbar layout's titleIv and rpgToolbarRightTv texts, the red packet area with its
 * count text, and blackIv, all at construction. redPacketLayout and blackIv are typed plain View,
 * so any view type may carry those ids.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.game.rpg.ui.main.databinding.RpgBinding;
import app.rpg.core.chat.R;

/** The binding of layout rpg_toolbar_layout. */
public class RpgToolbarLayoutBinding extends RpgBinding {
    public final TextView titleIv;
    public final TextView rpgToolbarRightTv;
    public final View redPacketLayout;
    public final TextView redPacketNum;
    public final View blackIv;

    public RpgToolbarLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleIv = find(R.id.titleIv);
        rpgToolbarRightTv = find(R.id.rpgToolbarRightTv);
        redPacketLayout = find(R.id.redPacketLayout);
        redPacketNum = find(R.id.redPacketNum);
        blackIv = find(R.id.blackIv);
    }
}
