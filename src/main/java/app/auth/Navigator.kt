package app.auth

import android.net.Uri
import app.ads.FunctionDispatcher
import app.qr.web.ViewModelCallbacks
import app.deeplink.DeepLinkSource
import app.executor.ActivityCall
import app.navigation.NavigationAction
import app.navigation3.OpenUrlAction
import app.navigation5.DeepLinkAction
import app.startup.PendingActionQueue
import store.detail.DetailedStoreInput

internal class Navigator(
    private val activityExecutor: PendingActionQueue,
    private val kind: Int
) {
    /**
     * Kind 0 posts a StateReducer(0) action; any other kind posts NavigationAction(26).
     */
    fun openStartupScreen() {
        if (kind == 0) {
            activityExecutor.postAction(StateReducer(0))
        } else {
            activityExecutor.postAction(NavigationAction(26))
        }
    }

    /**
     * Deferred until an activity is ready rather than posted directly.
     */
    fun requestWithCallback(source: DeepLinkSource) {
        val action = DeepLinkAction(this, source, 0)
        activityExecutor.runWhenActivityReady(ActivityCall(1, action))
    }

    fun openAllShops() {
        activityExecutor.postAction(StateReducer(21))
    }

    fun navigateWith(input: DetailedStoreInput) {
        activityExecutor.runWhenActivityReady(ActivityCall(1, ViewModelCallbacks(input, 5)))
    }

    fun openUrl(url: String) {
        activityExecutor.runWhenActivityReady(ActivityCall(1, FunctionDispatcher(url, 22)))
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
     * Unlike openUrl, the dispatcher is passed without an ActivityCall wrapper and uses code 21
     * instead of 22.
     */
    fun openUrlInApp(url: String) {
        activityExecutor.runWhenActivityReady(FunctionDispatcher(url, 21))
    }

    /**
     * Wraps OpenUrlAction in ViewModelCallbacks with code 11.
     */
    fun openUrlExternal(url: String) {
        activityExecutor.runWhenActivityReady(ViewModelCallbacks(OpenUrlAction(url), 11))
    }

}
