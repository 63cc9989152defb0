/*
 * Exposes the lottery layout's GridLayout, remainTv text and spinBtn, found by id when the binding
 * is built. The grid's cells and the text are filled by the caller, since setVariable is the
 * base's no-op.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mc.cpyr.rpg.main.R;

/** The binding of layout rpg_layout_lottery. */
public class RpgLayoutLotteryBinding extends RpgBinding {
    public final GridLayout lotteryGrid;
    public final TextView remainTv;
    public final TextView spinBtn;

    public RpgLayoutLotteryBinding(DataBindingComponent component, View root) {
        super(component, root);
        lotteryGrid = find(R.id.lotteryGrid);
        remainTv = find(R.id.remainTv);
        spinBtn = find(R.id.spinBtn);
    }
}
