/*
 * Exposes the lottery fragment's toolbar and its FrameLayout container, both found by id under the
 * root at construction. Setting variables does nothing, so callers fill these views directly.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.mc.cpyr.chat.view.RpgToolbar;
import com.mc.cpyr.rpg.main.R;

/** The binding of layout rpg_fragment_lottery. */
public class RpgFragmentLotteryBinding extends RpgBinding {
    public final RpgToolbar toolbar;
    public final FrameLayout container;

    public RpgFragmentLotteryBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = find(R.id.toolbar);
        container = find(R.id.container);
    }
}
