/*
 * Collects a UiStateFlow into a BannerOwner built with the value 1.
 */
package app.startup

import com.valvotra.bnpl.presentation.main.MainActivity

internal suspend fun observeSecondaryStateCoroutine(stateFlow: UiStateFlow<Unit>, activity: MainActivity) {
    stateFlow.collect(collector = BannerOwner(activity, 1))
}
