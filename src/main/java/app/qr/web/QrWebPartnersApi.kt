package app.qr.web

import app.navigation4.OpenQrWebOffline
import app.startup.PendingActionQueue
import com.valvotra.bnpl.R
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderParams
import com.valvotra.bnpl.presentation.main.MainActivity
import javax.inject.Inject

/**
 * For [QrInstructionViewModel] (its `navigator`): the screens the QR screen opens (the web QR page, the
 * offline partners list, the main screen), each on the running [MainActivity] or once one runs.
 */
class QrWebPartnersApi @Inject constructor(queue: PendingActionQueue) {

    class Screens(private val queue: PendingActionQueue) {
        val activityExecutor: Screens get() = this

        fun runWhenActivityReady(open: (MainActivity) -> Unit) = queue.runWhenActivityReady { open(it as MainActivity) }

        /** The app's start screen with nothing above it. */
        fun open() = runWhenActivityReady { it.openMainScreen(toPartnerMap = false) }
    }

    val router = Screens(queue)
    val qrWebOfflineScreen get() = router
    val mainScreen get() = router
    val startupScreen get() = router
}

internal fun MainActivity.openQrWebOffline(params: QrWebOfflineOrderParams) = navController.navigate(OpenQrWebOffline(params))

internal fun MainActivity.openPartners() = navController.navigate(R.id.offlinePartnersFragment)

/** The tree has no partners' map on the main screen: [toPartnerMap] changes nothing. */
internal fun MainActivity.openMainScreen(toPartnerMap: Boolean) = navController.popBackStack(R.id.mainOverlayRoute, false)
