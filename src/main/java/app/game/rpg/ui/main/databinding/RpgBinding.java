/*
 * Gives every layout binding one constructor path and one lookup helper, and turns the
 * data-binding engine's hooks into no-ops. Subclasses therefore either expose views or write
 * values directly in setVariable.
 */
package app.game.rpg.ui.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The base of the hand-written bindings (rpg, chat, home, landing): a binding holds its layout's views by id
 * and binds no variables unless it overrides setVariable. As in a generated binding, the root's layout tag is
 * cleared once it is bound.
 */
public abstract class RpgBinding extends ViewDataBinding {
    protected RpgBinding(DataBindingComponent component, View root) {
        // Zero local fields means nothing is observed, which is why onFieldChange never reports a
        // change.
        super(component, root, 0);
        root.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
    }

    /**
     * Searches only under the root. An id missing from the layout gives null, and the view is cast
     * to the declared field type, so a view of another type fails at construction.
     */
    protected final <T extends View> T find(int id) {
        return getRoot().findViewById(id);
    }

    /**
     * Values go straight to views in setVariable, so there is no deferred pass for
     * executePendingBindings to run.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
