/*
 * A dialog fragment base whose subclass supplies the binding. The view is that binding's root, the
 * background is applied at every start, and a hook follows each dismissal.
 */
package app.base.lib.core.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/** A dialog showing its layout's binding on the window background it names; onHidden() runs once it is dismissed. */
abstract class BaseBindingDialogFragment : DialogFragment() {
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    open fun getBackgroundDrawable(): Drawable? = null

    open fun onHidden() {
    }

    /**
     * Only the root is kept here, so a subclass that needs the binding must hold it itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).root

    override fun onStart() {
        super.onStart()
        // Runs on every start; a null drawable leaves the window's background untouched.
        getBackgroundDrawable()?.let { dialog?.window?.setBackgroundDrawable(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onHidden runs only after the base class has finished its own dismissal handling.
        onHidden()
    }
}
