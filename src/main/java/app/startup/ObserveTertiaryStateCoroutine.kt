/*
 * Collects the secondary view model into a BannerOwner built with the value 2.
 */
package app.startup

import com.valvotra.bnpl.presentation.main.MainActivity

internal suspend fun observeTertiaryStateCoroutine(viewModel: MainViewModelSecondary, activity: MainActivity) {
    viewModel.collect(collector = BannerOwner(activity, 2))
}
