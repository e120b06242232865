package app.login

import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.login.LoginPhoneInputFragment
import com.valvotra.bnpl.presentation.module.login.LoginSmsFragment

/**
 * Kinds 0 and 1 of the merged LazyValueProvider (their lines moved here): the sign-in graph's back stack entry, which
 * keeps the view model the phone step and the code step share.
 */
class LoginBackStackEntry(
    @JvmField val source: Any?,
    @JvmField val caseId: Int,
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry = when (caseId) {
        0 -> (source as LoginPhoneInputFragment).findNavController().getBackStackEntry(R.id.navigation_login)
        else -> (source as LoginSmsFragment).findNavController().getBackStackEntry(R.id.navigation_login)
    }
}
