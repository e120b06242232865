package deeplink

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R

/**
 * For deeplink/OpenEmptyScreenLambda.kt and MainViewModel.openPendingDeeplink: the deep-link loader
 * screen (DeeplinkLoaderFragment), which handles the pending deep link; [deeplink] is the link it was opened for.
 * Not a data class: each request is a navigation of its own.
 */
class DeeplinkScreen(val deeplink: String) : NavDirections {
    override val actionId: Int = R.id.deeplinkLoaderFragment

    override val arguments: Bundle
        get() = Bundle().apply { putString("deeplink", deeplink) }
}

/** For deeplink/OpenScreenLambda.kt: the maps dialog's id in the main graph. */
internal val MO_MAPS: Int = R.id.mo_maps
