/*
 * Collects a UiStateFlow into a BannerOwner built with the value 0.
 */
package app.startup

import com.valvotra.bnpl.presentation.main.MainActivity

internal suspend fun observeStateCoroutine(stateFlow: UiStateFlow<Unit>, activity: MainActivity) {
    stateFlow.collect(collector = BannerOwner(activity, 0))
}
