package app.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import app.compose.webview.ActivityNavigatorCall
import app.qr.web.OpenStoreLink
import app.qr.web.OpenUrlInBrowser
import app.qr.web.OpenUrlInWebView
import app.qr.web.RunNavCommand
import app.deeplink.DeepLinkSource
import app.navigation.NavigationAction
import app.navigation3.OpenUrlAction
import app.navigation5.DeepLinkAction
import com.valvotra.bnpl.productcard.api.LandingFromSource
import app.startup.PendingActionQueue
import store.detail.DetailedStoreInput

class Navigator(
    val activityExecutor: PendingActionQueue,
    private val kind: Int
) {
    /**
     * Kind 0 posts OpenRecommendationsSheet (StateReducer kind 0); any other kind posts NavigationAction(26).
     */
    fun openStartupScreen() {
        if (kind == 0) {
            activityExecutor.postAction(OpenRecommendationsSheet())
        } else {
            activityExecutor.postAction(NavigationAction(26))
        }
    }

    /**
     * Back to the app's start screen with nothing above it, whatever the kind (the deep-link handler's
     * refreshAuthState: the orders links open their screens on top of it).
     */
    fun reset() {
        activityExecutor.postAction(NavigationAction(26))
    }

    /**
     * Deferred until an activity is ready rather than posted directly.
     */
    fun requestWithCallback(source: DeepLinkSource) {
        val action = DeepLinkAction.ProductCardLink(this, source)
        activityExecutor.runWhenActivityReady(ActivityNavigatorCall(action))
    }

    fun openAllShops() {
        activityExecutor.postAction(OpenAllShops())
    }

    fun navigateWith(input: DetailedStoreInput) {
        activityExecutor.runWhenActivityReady(ActivityNavigatorCall(OpenStoreLink(input)))
    }

    fun openUrl(url: String) {
        activityExecutor.runWhenActivityReady(ActivityNavigatorCall(OpenUrlInWebView(url)))
    }

    companion object {
        /**
         * Each call returns a new builder, so appended paths never leak between callers.
         */
        fun productCardUriBuilder(): Uri.Builder {
            return Uri.Builder().scheme("bnpl-inner-app").authority("bnpl.example")
                .appendPath("productcardflow")
        }
    }

    /**
     * Unlike openUrl, the action gets the activity itself, not its navigation controller, and opens
     * a browser app instead of the web view screen.
     */
    fun openUrlInApp(url: String) {
        activityExecutor.runWhenActivityReady(OpenUrlInBrowser(url))
    }

    /**
     * Runs OpenUrlAction with the activity's navigation controller and context.
     */
    fun openUrlExternal(url: String) {
        activityExecutor.runWhenActivityReady(RunNavCommand(OpenUrlAction(url)))
    }

    /** Back from the current screen. */
    fun navigateBack() {
        activityExecutor.postAction { (it as NavController).popBackStack() }
    }

    /** Starts [intent] (a share sheet, ...) from the running activity. */
    fun startActivity(intent: Intent) {
        activityExecutor.runWhenActivityReady { (it as Activity).startActivity(intent) }
    }

    /** The BNPL landing in the product card flow, telling it where the client came from. */
    fun openLanding(from: LandingFromSource) {
        activityExecutor.runWhenActivityReady(ActivityNavigatorCall(DeepLinkAction.BnplLandingLink(this, from)))
    }
}
