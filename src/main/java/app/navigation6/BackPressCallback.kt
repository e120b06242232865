/*
 * Picks one back-press behaviour by mode and casts target to the type that mode needs, so a target
 * of the wrong type fails with a ClassCastException only when back is pressed. Mode 1 tries the
 * front fragment, then the navigation stack, then the tab history. Modes 5 and above try a web
 * view's own history before handing back to the parent. Mode 3 hands the callback itself to a
 * supplied function.
 */
package app.navigation6

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import app.ui.util.Executable
import app.ui.util.FragmentUtils
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaDialogWrapper
import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaFragment
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyAlfaDialogWrapper
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebAlfaFragment
import com.valvotra.bnpl.presentation.module.sbp.SbpBanksFragment
import com.valvotra.bnpl.presentation.module.webview.BaseWebViewFragment
import com.valvotra.bnpl.presentation.module.webview.DocumentWebViewDialogWrapper

/**
 * Back-press handler whose behaviour for [target] is chosen by [mode].
 */
class BackPressCallback private constructor(
    @JvmField val target: Any,
    @JvmField val mode: Int,
    enabled: Boolean
): OnBackPressedCallback(enabled) {

    /**
     * Callbacks built with an explicit mode start enabled.
     */
    constructor(target: Any, mode: Int): this(target, mode, true)
    /**
     * A bare NavController gets mode 0 and starts disabled, so this callback is not invoked until
     * it is enabled.
     */
    constructor(navController: NavController): this(navController, 0, false)

    @Suppress("UNCHECKED_CAST")
    override fun handleOnBackPressed() {
        when (mode) {
            0 -> (target as NavController).popBackStack()
            1 -> with( target as MainActivity ) {
                val host = supportFragmentManager.findFragmentById(2131361895) as NavHostFragment
                with(host.childFragmentManager.fragments) {
                    val executable = getOrNull(0) as? Executable
                    if (executable != null) {
                        // An Executable first child takes the whole back press, and the navigation
                        // and tab stacks are left untouched.
                        executable.d()
                    } else if (!navController.popBackStack()) {
                        // Reached only when popBackStack reports nothing popped: the most recent
                        // tab is removed from tabController's history and navigated to, and with
                        // an empty history the loan main tab is selected instead.
                        val tab = tabController.backStack.removeLastOrNull()
                        if (tab != null) {
                            tabController.navigateTo(tab)
                        } else {
                            tabController.onTabSelected(R.id.loanMainFragment)
                        }
                    }
                }
                Unit
            }
            2 -> with( (target as AlfaDialogWrapper).childFragmentManager.fragments ){
                (lastOrNull() as? AlfaFragment)?.trackScreenExit()
            }
            // The function receives this callback itself as its argument.
            3 -> (target as Function1<BackPressCallback, *>).invoke(this)
            4 -> with( (target as LoyaltyAlfaDialogWrapper).childFragmentManager.fragments ){
                (lastOrNull() as? LoyaltyWebAlfaFragment)?.trackScreenExit()
            }
            5 -> with( target as SbpBanksFragment ) {
                // Web view history is used first; only a null view or one that cannot go back
                // passes the press to the parent back stack.
                if (webView != null && webView!!.canGoBack()) {
                    webView!!.goBack()
                } else {
                    FragmentUtils.parentBackStackType(this)
                }
            }
            else -> with( (target as DocumentWebViewDialogWrapper).childFragmentManager.fragments ){
                (lastOrNull() as? BaseWebViewFragment)?.let {
                    // Mode 6 and every other unlisted mode land here; the web view comes from
                    // BaseWebViewFragment's shared cache, and the found fragment is used only for
                    // the parent fallback. Nothing happens if the last child is not a
                    // BaseWebViewFragment.
                    val wv = BaseWebViewFragment.cachedWebView.get()
                    if(wv != null && wv.canGoBack()) wv.goBack()
                    else FragmentUtils.parentBackStackType(it)
                }
                Unit
            }
        }
    }
}
