package owners

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.valvotra.bnpl.R

/**
 * For CaptchaFragment (its kind 22): the owner of the view model that the sign-in's screens share, the
 * back stack entry of the sign-in graph (as app/login/LazyValueProvider's kinds 0 and 1 find it).
 */
class OwnerProducer(private val fragment: Fragment, private val kind: Int) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(R.id.navigation_login)
}
