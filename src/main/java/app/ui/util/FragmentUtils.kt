/*
 * These are fragment navigation helpers. navigateFromFragment and navigateSafely drive
 * NavController moves: web view actions open a Custom Tab instead, result screen moves leave a
 * Sentry breadcrumb, and every error is swallowed. popToParentFragment backs out through enclosing
 * fragments when the fragment's own back stack is empty.
 */
package app.ui.util

import androidx.navigation.NavDirections
import androidx.navigation.NavController
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.BundleCompat
import app.webview3.BaseWebViewFragmentArgs
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import timber.log.Timber
import androidx.navigation.fragment.findNavController

fun Fragment.navigateFromFragment(navDirections: NavDirections) {
    this.findNavController().apply {
        navigateSafely(navDirections)
    }
}

fun Fragment.popToParentFragment() {
    if (!this.findNavController().popBackStack()) {
        // When this controller has nothing to pop, the grandparent's controller is tried, or the
        // parent's if there is no grandparent. With neither, nothing happens.
        val parentFragment = this.parentFragment?.parentFragment ?: this.parentFragment
        parentFragment?.let { it.findNavController() }?.popBackStack()
    }
}

fun NavController.navigateSafely(navDirections: NavDirections) {
    try {
        // The web view action never reaches the graph. Its url argument is parsed and launched in
        // a Custom Tab on the controller's context.
        if (navDirections.actionId == app.navigation4.R.id.webView) {
            val args = navDirections.arguments
            val webArgs = BaseWebViewFragmentArgs.fromBundle(args)
            val url = Uri.parse(webArgs.url)
            CustomTabsIntent.Builder().build().launchUrl(this.context, url)
            return
        }
        if (navDirections.actionId == app.navigation4.R.id.resultScreen) {
            val message = "Show resultUI, config=" + BundleCompat.getParcelable(navDirections.arguments, "config", ResultScreenUIConfig::class.java)
            Sentry.addBreadcrumb(
                Breadcrumb().apply {
                    this.type = "com/valvotra"
                    this.category = "com/valvotra"
                    this.message = message
                    this.level = SentryLevel.INFO
                }
            )
        }
        this.navigate(navDirections)
    } catch (e: Throwable) {
        Timber.d(e)
    }
}
