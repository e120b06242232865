/*
 * Lifecycle callbacks for every started or resumed fragment other than the two navigation host
 * types. Each such fragment and the compose view go to bannerContent, and a RequestLayoutRunnable
 * is queued on the fragment's view, kind 0 on start and kind 1 on resume.
 */
package app.tabs

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import navigation.GraphNavHostFragment
import navigation.NavigationFragment

class FragmentVisibilityCallbacks(
    private val composeView: ComposeView,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        if (f !is NavigationFragment && f !is GraphNavHostFragment) {
            bannerContent(composeView, f)
            // The post is skipped when the fragment has no view. Posted work runs later on the
            // view's queue, after this callback returns.
            f.view?.post(RequestLayoutRunnable(f, 0))
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (f !is NavigationFragment && f !is GraphNavHostFragment) {
            bannerContent(composeView, f)
            f.view?.post(RequestLayoutRunnable(f, 1))
        }
    }
}
