/*
 * Starts a single-sign-on flow for a link from an activity: it ignores the call while another
 * launch is showing its loading sheet, and it reports an invalid link on the event bus. Otherwise
 * it shows the loading sheet and launches a coroutine job. The job is SsoLaunchJob in the launch
 * handler's scope when the token service is ready, or else SsoStartJob in the start handler's
 * scope with a callback carrying the service and link. Services are resolved lazily from
 * ServiceFactory and shared across calls.
 */
package sso.launch

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import app.di.ServiceFactory
import app.provider2.CoroutineScopeProvider
import callbacks.Callback
import events.EventBus
import zaltafen.sdk.app_token.utils.events.AppTokenEventsInside
import zaltafen.sdk.global.models.LinkInformation
import zaltafen.sdk.ui.screens.view.sso.loading.LoadingSsoBottomSheetFragment
import ssojob.SsoLaunchJob
import ssojob.SsoStartJob
import token.SsoTokenService

abstract class SsoLinkLauncher {
    companion object {

        // Set while the loading sheet is shown, so repeated launches are ignored.
        @JvmField
        var launching = false

        /**
         * Synchronized lazy initialization resolves each service once on first use, even if
         * several threads reach it together.
         */
        @JvmField
        val tokenServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ServiceFactory.resolveTokenService()
        }

        @JvmField
        val sdkLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ServiceFactory.resolveGoService()
        }

        @JvmField
        val eventBusLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ServiceFactory.resolveEventBus()
        }

        @JvmStatic
        fun launchSso(currentActivity: FragmentActivity, information: LinkInformation) {
            if (launching) return
            val webLink = information.webLink
            // An invalid link returns before launching is set, so a later valid call is not
            // blocked.
            if (webLink.isBlank() || !URLUtil.isValidUrl(webLink)) {
                val eventBus = eventBusLazy.value
                (eventBus as EventBus).send(AppTokenEventsInside.LinkIsNotValid)
                return
            }

            val fragmentManager = currentActivity.supportFragmentManager
            LoadingSsoBottomSheetFragment().run {
                // The flag is set before show and cleared only by the sheet's detach callback, so
                // every path after this point leaves it true until the sheet detaches.
                launching = true
                subscribeOnDetach { launching = false }
                show(fragmentManager, "AppTokenTAG")
            }

            val launcher = tokenServiceLazy.value as SsoTokenService
            if (launcher.isReady()) {
                val launchHandler = launcher.launchHandler
                // Launch the job in the handler's coroutine scope.
                ((launchHandler.scopeProvider as CoroutineScopeProvider).scope()).launch(
                    EmptyCoroutineContext,
                    CoroutineStart.DEFAULT,
                    SsoLaunchJob(true, launchHandler, information, null)
                )
                return
            }
            val callback = Callback(12, launcher, information)
            val startHandler = launcher.startHandler
            ((startHandler.scopeProvider as CoroutineScopeProvider).scope()).launch(
                EmptyCoroutineContext,
                CoroutineStart.DEFAULT,
                SsoStartJob(startHandler, callback, null)
            )
        }
    }
}
