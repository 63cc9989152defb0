/*
 * Binds one withdraw history row. The hisAmount and hisTime texts are looked up once, when the
 * row's binding is built, and the caller then sets their text.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mc.cpyr.rpg.main.R;

/** The binding of layout rpg_item_withdraw_his. */
public class RpgItemWithdrawHisBinding extends RpgBinding {
    public final TextView hisAmount;
    public final TextView hisTime;

    public RpgItemWithdrawHisBinding(DataBindingComponent component, View root) {
        super(component, root);
        hisAmount = find(R.id.hisAmount);
        hisTime = find(R.id.hisTime);
    }
}
