/*
 * Turns the dialog's two button taps, wired in RpgDialogOpenRedpacketBinding, into LiveData values
 * that observers of the model react to.
 */
package app.redpacket.chat.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mc.cpyr.lib_common.base.BaseViewModel

/** The open-red-packet dialog: open() gives the open result, close() the close event. */
class OpenRedPacketViewModel : BaseViewModel() {
    val closeEvent = MutableLiveData<Boolean>()

    /**
     * Created lazily on first access, whether that is an observer subscribing or open() setting
     * it.
     */
    val openResult by lazy { MutableLiveData<Boolean>() }

    fun open() {
        // setValue needs the main thread, which holds because these calls come from click
        // listeners.
        openResult.value = true
    }

    fun close() {
        closeEvent.value = true
    }
}
