/*
 * Holds the wallet tip layout's single tipText view, located under the root at construction.
 * Variables are ignored, so text is set on the field itself.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mc.cpyr.rpg.main.R;

/** The binding of layout rpg_view_wallet_tip. */
public class RpgViewWalletTipBinding extends RpgBinding {
    public final TextView tipText;

    public RpgViewWalletTipBinding(DataBindingComponent component, View root) {
        super(component, root);
        tipText = find(R.id.tipText);
    }
}
