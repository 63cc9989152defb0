/*
 * Finds the mine layout's title bar, its avatar, name and id texts, its wallet row with the value
 * text, and its list. Each is found once in the constructor, so the owning screen reads final
 * fields instead of searching again. No variables are bound, and the caller sets all content.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.rpg.main.R;
import com.mc.cpyr.rpg.main.view.TitleBar;

/** The binding of layout rpg_fragment_mine. */
public class RpgFragmentMineBinding extends RpgBinding {
    public final TitleBar titleBar;
    public final AppCompatImageView mineAvatarIv;
    public final TextView mineName;
    public final TextView mineId;
    public final LinearLayout walletLayout;
    public final TextView walletValueTv;
    public final RecyclerView mineList;

    public RpgFragmentMineBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleBar = find(R.id.titleBar);
        mineAvatarIv = find(R.id.mineAvatarIv);
        mineName = find(R.id.mineName);
        mineId = find(R.id.mineId);
        walletLayout = find(R.id.walletLayout);
        walletValueTv = find(R.id.walletValueTv);
        // mineList is a RecyclerView; its adapter and layout manager are left to the caller.
        mineList = find(R.id.mineList);
    }
}
