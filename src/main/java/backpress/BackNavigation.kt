package backpress

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** For `app/webview3/BaseWebFragment.kt`: a screen that handles the back press itself ([execute]). */
interface BackPressHandler {
    fun execute()
}

/** For `app/webview3/BaseWebFragment.kt`: leaves [fragment]'s screen, back to the one before it. */
object BackNavigation {
    fun popBack(fragment: Fragment) {
        fragment.findNavController().popBackStack()
    }
}
