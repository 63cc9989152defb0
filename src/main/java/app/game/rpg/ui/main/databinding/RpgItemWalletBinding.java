/*
 * Binds one rpg_item_wallet row and exposes only its amountTv text, found under the row's root;
 * the caller writes the amount into it.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mc.cpyr.rpg.main.R;

/** The binding of layout rpg_item_wallet. */
public class RpgItemWalletBinding extends RpgBinding {
    public final TextView amountTv;

    public RpgItemWalletBinding(DataBindingComponent component, View root) {
        super(component, root);
        amountTv = find(R.id.amountTv);
    }
}
