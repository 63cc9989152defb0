/*
 * Looks up the login layout's two buttons, its checkbox and its privacy text once, right after the
 * base constructor has tagged the root. It exposes them as final fields and binds no variables.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mc.cpyr.rpg.main.R;

/** The binding of layout rpg_fragment_login. */
public class RpgFragmentLoginBinding extends RpgBinding {
    public final TextView wxLoginButton;
    public final TextView guestLoginButton;
    public final CheckBox checkbox;
    public final TextView privacyView;

    public RpgFragmentLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        // These lookups must come after super(), since find reads getRoot(); an id missing from
        // the layout leaves its field null.
        wxLoginButton = find(R.id.wxLoginButton);
        guestLoginButton = find(R.id.guestLoginButton);
        checkbox = find(R.id.checkbox);
        privacyView = find(R.id.privacyView);
    }
}
