/*
 * Composes LandingScreen for a LandingFragment, passing its navigator, its landingFrom argument
 * and null as the third argument.
 */
package app.productcard.navigation

import androidx.compose.runtime.Composable
import com.valvotra.bnpl.productcard.presentation.view.LandingFragment

class LandingFragmentContent(private val fragment: LandingFragment) {
    @Composable
    fun Content() {
        LandingScreen(fragment.navigator, fragment.args.landingFrom, null)
    }
}
