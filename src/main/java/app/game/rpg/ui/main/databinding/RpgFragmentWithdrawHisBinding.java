/*
 * Finds the withdraw history layout's title bar, hisRecy list and emptyLayout text under the root
 * at construction. It exposes them for the screen to fill and binds no variables.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.rpg.main.R;
import com.mc.cpyr.rpg.main.view.TitleBar;

/** The binding of layout rpg_fragment_withdraw_his. */
public class RpgFragmentWithdrawHisBinding extends RpgBinding {
    public final TitleBar titleBar;
    public final RecyclerView hisRecy;
    public final TextView emptyLayout;

    public RpgFragmentWithdrawHisBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleBar = find(R.id.titleBar);
        hisRecy = find(R.id.hisRecy);
        // emptyLayout is a plain TextView here, so the caller decides whether it or hisRecy is
        // shown.
        emptyLayout = find(R.id.emptyLayout);
    }
}
