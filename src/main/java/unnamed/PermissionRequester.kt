/*
 * Registers a multiple-permission launcher on the fragment and launches it at once. An empty
 * result, as when the request is cancelled, counts as not granted.
 */
package unnamed

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/** Asks for permissions through the fragment; the callback gets whether all were granted. Call before the fragment starts. */
object PermissionRequester {
    fun requestPermission(fragment: Fragment, vararg permissions: String, callback: (Boolean) -> Unit) {
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            callback(result.isNotEmpty() && result.values.all { it })
        }.launch(arrayOf(*permissions))
    }
}
