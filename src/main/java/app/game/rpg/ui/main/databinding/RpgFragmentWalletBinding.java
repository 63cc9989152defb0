/*
 * Resolves the wallet layout's views once: title bar, StateLayout, award and money texts, the
 * moneyRecy list, a tip container, and the withdraw and record buttons. Nothing is bound through
 * variables, so the owning screen drives each view directly after inflation.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.rpg.main.R;
import com.mc.cpyr.rpg.main.view.TitleBar;
import com.vellafen.baselib.view.state.StateLayout;

/** The binding of layout rpg_fragment_wallet. */
public class RpgFragmentWalletBinding extends RpgBinding {
    public final TitleBar titleBar;
    public final StateLayout stateLayout;
    public final TextView awardNum;
    public final TextView moneyIv;
    public final RecyclerView moneyRecy;
    public final FrameLayout tipLayout;
    public final TextView withdrawBtn;
    public final TextView recordBtn;

    public RpgFragmentWalletBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleBar = find(R.id.titleBar);
        stateLayout = find(R.id.stateLayout);
        awardNum = find(R.id.awardNum);
        // moneyIv is typed TextView, so the view with that id must be a TextView or the cast in
        // find fails.
        moneyIv = find(R.id.moneyIv);
        moneyRecy = find(R.id.moneyRecy);
        // tipLayout is a FrameLayout; what it shows is added by the caller.
        tipLayout = find(R.id.tipLayout);
        withdrawBtn = find(R.id.withdrawBtn);
        recordBtn = find(R.id.recordBtn);
    }
}
