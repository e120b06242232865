package app.ui.util

import androidx.navigation.NavDirections
import androidx.navigation.NavController
import android.net.Uri
import androidx.fragment.app.Fragment
import app.navigation4.WebArgsFactory
import app.product.util.getParcelableCompat
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import C1.a_2
import io.sentry.R1_2
import io.sentry.e_2
import io.sentry.y1_2
import timber.log.Timber
import androidx.navigation.fragment.findNavController

fun Fragment.navigateFromFragment(navDirections: NavDirections) {
    this.findNavController().apply {
        navigateSafely(navDirections)
    }
}

fun Fragment.popToParentFragment() {
    if (!this.findNavController().h()) {
        // Prefers the grandparent fragment, falling back to the direct parent when there is no
        // grandparent.
        val parentFragment = this.parentFragment?.parentFragment ?: this.parentFragment
        parentFragment?.let { it.findNavController() }?.h()
    }
}

fun NavController.navigateSafely(navDirections: NavDirections) {
    try {
        // Web view destinations return before the navigation call below; their URL is parsed from
        // the arguments instead.
        if (navDirections.actionId == app.navigation4.R.id.webView) {
            val args = navDirections.arguments
            val webArgs = WebArgsFactory.fromBundle(args)
            val url = Uri.parse(webArgs.url)
            a_2().t().Y0(this.a, url)
            return
        }
        // Result screens still navigate below; a message with the config is only recorded first,
        // at info level.
        if (navDirections.actionId == app.navigation4.R.id.resultScreen) {
            val message = "Show resultUI, config=" + navDirections.arguments.getParcelableCompat<ResultScreenUIConfig>("config", ResultScreenUIConfig::class.java)
            y1_2.b().l(
                e_2().apply {
                    this.g = "com/valvotra"
                    this.e = "com/valvotra"
                    this.d = message
                    this.i = R1_2.INFO
                }
            )
        }
        this.navigate(navDirections)
    } catch (e: Throwable) {
        Timber.d(e)
    }
}
