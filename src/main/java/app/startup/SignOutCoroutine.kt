/*
 * Clears every WebView cookie and, unless the user is fully authorized, sends a navigation event
 * to the default destination.
 */
package app.startup

import android.webkit.CookieManager
import auth.AuthState
import timber.log.Timber

private suspend fun signOutCoroutine(authState: AuthState, viewModel: MainViewModel) {
    val cookieManager = CookieManager.getInstance()
    // Passing null means no callback is told when the removal is done.
    cookieManager.removeAllCookies(null)
    // Flush writes the cleared cookie store to disk; cookies are cleared whether or not the user
    // is authorized.
    cookieManager.flush()

    if (!authState.isFullyAuthorized()) {
        Timber.d("TA_NORTHWIND navigate to showLogin")
        viewModel.navigationEvents.emit(
            BannerWrapper(
                NavDirections.openDefault()
            )
        )
    }
}
