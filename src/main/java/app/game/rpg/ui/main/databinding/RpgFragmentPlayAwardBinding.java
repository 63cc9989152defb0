/*
 * Holds the award layout's close, withdraw and back buttons, its award count and description
 * texts, and the ad container, all resolved under the root at construction. The base binds no
 * variables, so the screen sets text and click listeners on these fields itself.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mc.cpyr.rpg.main.R;

/** The binding of layout rpg_fragment_play_award. */
public class RpgFragmentPlayAwardBinding extends RpgBinding {
    public final TextView closeBtn;
    public final TextView awardNumTv;
    public final TextView awardDesc;
    public final FrameLayout adLayout;
    public final TextView withdrawBtn;
    public final TextView backBtn;

    public RpgFragmentPlayAwardBinding(DataBindingComponent component, View root) {
        super(component, root);
        closeBtn = find(R.id.closeBtn);
        awardNumTv = find(R.id.awardNumTv);
        awardDesc = find(R.id.awardDesc);
        // adLayout is a FrameLayout the caller fills with views.
        adLayout = find(R.id.adLayout);
        withdrawBtn = find(R.id.withdrawBtn);
        backBtn = find(R.id.backBtn);
    }
}
