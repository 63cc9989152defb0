/*
 * Each public call builds a LandingAdPage from the bundle and position, then hands it to show.
 * There, a containerId of 0 stands for "no container". The pre-native and result pages are
 * embedded in a container. The pre-not-native and post pages open as dialogs and carry their
 * onClose.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import com.vellafen.openlib.ui.landing.LandingAdPage
import com.vellafen.openlib.ui.landing.LandingBundle

/**
 * Shows the landing page's ad pages: a page given a container replaces what the container shows; one without
 * shows over the screen as a dialog (tagged with its position) and calls onClose when it is closed.
 */
object LandingPageNavigator {
    fun showPreLandingPageNative(fm: FragmentManager, containerId: Int, bundle: LandingBundle, position: String) =
        show(fm, containerId, LandingAdPage.newInstance(bundle, position, null))

    fun showPreLandingPageNotNative(fm: FragmentManager, bundle: LandingBundle, position: String, onClose: () -> Unit) =
        show(fm, 0, LandingAdPage.newInstance(bundle, position, onClose))

    fun showResultLandingPage(fm: FragmentManager, containerId: Int, bundle: LandingBundle, position: String) =
        show(fm, containerId, LandingAdPage.newInstance(bundle, position, null))

    fun showPostLandingPager(fm: FragmentManager, bundle: LandingBundle, position: String, onClose: () -> Unit) =
        show(fm, 0, LandingAdPage.newInstance(bundle, position, onClose))

    private fun show(fm: FragmentManager, containerId: Int, page: LandingAdPage) {
        // Resource ids are never 0, so 0 selects the dialog form.
        if (containerId != 0) {
            // commit is asynchronous; the page is added when the main looper next runs the
            // transaction.
            fm.beginTransaction().replace(containerId, page).commit()
        } else {
            page.show(fm, page.position)
        }
    }
}
