/*
 * Adapts many composable screen bodies to one two-argument function type, so a single class can be
 * passed wherever a content lambda is expected. The kind given at construction picks a branch in
 * invoke. That branch casts screen to the type it needs, so a mismatched screen and kind throw
 * ClassCastException on the first call. Most branches forward to a fragment's content or a route
 * function, taking first as the Composer; a few render inline and honour the changed flags in
 * second. Kind 6 builds a kind 7 instance around its chosen theme, so those two run nested.
 */
package app.rating

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.account.AccountViewModel
import app.brinenix.ApprovalScreens
import app.brinenix.BrineNixViewModel
import app.designsystem.Dark
import app.designsystem.Light
import app.designsystem.ValvotraTheme
import app.designsystem.ValvotraThemeValue
import app.links.LinkHandler
import app.menu.MenuViewModel
import app.notifications2.NotificationsViewModel
import app.offline.OfflineViewModel
import app.offline.PartnersViewModel
import app.offline2.OfflineScreens
import app.orderdetails.adapter.OrderCardOptionAlfa
import app.partners.ui.PartnersScreenKt
import compose.ui.NavigationIconButtonParams
import app.profile.edit.ProfileEditRoute
import app.profile.edit.ProfileEditViewModel
import app.resultscreen.BaseScreenContent
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import app.ui.components.MenuScreen
import app.ui.components.PartnerList
import app.ui.components.styled
import app.ui.settings2.SettingsScreenKt
import app.ui.util2.WelvoRix
import app.ui.util2.ScreenRenderer
import app.compose.webview.ComposeScreens
import app.util.FaqRoute
import com.valvotra.bnpl.faq.presentation.view.FaqFragment
import com.valvotra.bnpl.offline.presentation.view.OfflineFragment
import com.valvotra.bnpl.offline.presentation.view.partners.PartnersFragment
import com.valvotra.bnpl.presentation.module.rateapp.ReviewFragment
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIFragment
import com.valvotra.bnpl.profile.presentation.profile.view.ProfileFragment
import com.valvotra.bnpl.settings.presentation.deleteaccount.view.DeleteAccountFragment
import com.valvotra.bnpl.settings.presentation.settings.view.SettingsFragment
import com.valvotra.bnpl.videofeed.presentation.view.VideoFeedFragment
import faq.FaqViewModel
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.size

// Content lambdas shared by several screens; kind selects which one runs
class ComposeScreenLambda(val screen: Any, val kind: Int) : (Any?, Any?) -> Unit {

    /**
     * Behaves like the primary constructor; the middle Int is discarded.
     */
    constructor(screen: Any, ignored: Int, kind: Int) : this(screen, kind)

    /**
     * For composable kinds, first is the Composer and second the changed-flag Int; kind 20 instead
     * takes a URL String in first.
     */
    override fun invoke(first: Any?, second: Any?) {
        // Any kind outside 0 to 21, including negatives, falls through to the settings screen in
        // the else branch.
        when (kind) {
            // Delegating branches like this one ignore second and pass updateChangedFlags(1) as
            // their own changed mask.
            0 -> ReviewScreenComposables.ReviewDetails(screen as AuthTokenCompanion, first as Composer, updateChangedFlags(1))
            1 -> (screen as ReviewFragment).Content(first as Composer, updateChangedFlags(1))
            2 -> ReviewScreenComposables.ReviewViewModelHost(screen as RateAppViewModel, first as Composer, updateChangedFlags(1))
            3 -> ApprovalScreens.BrineNixRoute(screen as BrineNixViewModel, first as Composer, updateChangedFlags(1))
            4 -> FaqRoute(screen as FaqViewModel, first as Composer, updateChangedFlags(1))
            5 -> (screen as FaqFragment).content(first as Composer, updateChangedFlags(1))
            6 -> {
                val composer = first as Composer
                val changed = second as Int
                // Bits 0–1 of changed equal to 2 let the composer skip this body. For example,
                // changed 2 gives (2 and 3) != 2 as false, so the composer may skip, while changed
                // 3 or 0 gives true and the body runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Picks Dark or Light from the fragment's view model each time this branch
                    // runs.
                    val theme = if ((screen as ResultScreenUIFragment).viewModel.uiState.isDarkTheme.value) {
                        Dark
                    } else {
                        Light
                    }
                    // The inner kind 7 instance captures the chosen theme and is remembered
                    // through rememberComposableLambda, so the same content lambda is reused
                    // across recompositions.
                    ValvotraTheme(
                        theme,
                        rememberComposableLambda(452886499, true, ComposeScreenLambda(theme, 7), composer, 54),
                        composer,
                        48,
                        0
                    )
                } else {
                    // Skipping keeps this group's previously emitted UI in place.
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Here screen is the theme value handed in by kind 6, not a fragment.
                    WelvoRix.ComposeFragmentContent(screen as ValvotraThemeValue, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Each Resource state gets its own replace group, so switching between
                    // loading, ready and failure replaces the emitted nodes instead of reusing
                    // another branch's slots. Every start is paired with an end inside the same
                    // branch.
                    when (val resource = screen as Resource) {
                        is Loading -> {
                            composer.startReplaceGroup(-1893711730)
                            ComposeScreens.hairlineDivider(null, androidx.compose.ui.graphics.Color.g, composer, 48, 1)
                            composer.endReplaceGroup()
                        }
                        is Ready -> {
                            composer.startReplaceGroup(-1893578957)
                            // Ready's value must be a BaseScreenContent or the cast throws.
                            ScreenRenderer.Body(null, resource.value as BaseScreenContent, composer, 0)
                            composer.endReplaceGroup()
                        }
                        is Failure -> {
                            composer.startReplaceGroup(-1893389454)
                            ComposeScreens.horizontalDivider(null, androidx.compose.ui.graphics.Color.g, composer, 48, 1)
                            composer.endReplaceGroup()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Builds the icon modifier from CircleShape with a size of 24.
                    val modifier = styled(Modifier, CircleShape).size(24f)
                    val params = screen as NavigationIconButtonParams
                    val onClick = params.onClick
                    // Title, subtitle and onClick come straight from the params, and the remaining
                    // arguments are fixed.
                    PartnerList(
                        modifier,
                        2131231058,
                        params.title,
                        params.subtitle,
                        false,
                        onClick,
                        composer,
                        0,
                        16
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> ScreenRenderer.NotificationsContent(screen as NotificationsViewModel, first as Composer, updateChangedFlags(1))
            11 -> (screen as DeleteAccountFragment).content(first as Composer, updateChangedFlags(1))
            12 -> ProfileEditRoute(screen as ProfileEditViewModel, first as Composer, updateChangedFlags(1))
            13 -> (screen as ProfileFragment).content(first as Composer, updateChangedFlags(1))
            14 -> (screen as VideoFeedFragment).content(first as Composer, updateChangedFlags(1))
            15 -> (screen as OfflineFragment).content(first as Composer, updateChangedFlags(1))
            16 -> OfflineScreens.OfflineRoute(screen as OfflineViewModel, first as Composer, updateChangedFlags(1))
            17 -> MenuScreen(screen as MenuViewModel, first as Composer, updateChangedFlags(1))
            18 -> (screen as PartnersFragment).content(first as Composer, updateChangedFlags(1))
            19 -> PartnersScreenKt.PartnersRoute(screen as PartnersViewModel, first as Composer, updateChangedFlags(1))
            20 -> {
                // Here first is the clicked link and second is unused; callbacks must be a
                // LinkHandler or the cast throws.
                val url = first as String
                val onLinkClick = ((screen as OrderCardOptionAlfa).callbacks as LinkHandler).onLinkClick
                // A null onLinkClick turns the click into a no-op.
                onLinkClick?.invoke(url)
            }
            21 -> (screen as SettingsFragment).content(first as Composer, updateChangedFlags(1))
            else -> SettingsScreenKt.SettingsScreen(screen as AccountViewModel, first as Composer, updateChangedFlags(1))
        }
    }
}
