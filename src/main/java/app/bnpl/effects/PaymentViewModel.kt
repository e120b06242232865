/*
 * Supplies the debug build info screen state, built from the build info that the user settings
 * repository returns. It reacts to a build info action by navigating the dev settings router with
 * RouterCommand(11).
 */
package app.bnpl.effects

import app.debug.DebugBuildInfoAction
import app.debug.mvi.DebugBuildInfoState
import app.navigation.RouterCommand
import app.settings.DevSettingsUserRepository
import app.settings.UserSettingsRepository
import app.state3.StateViewModel
import app.state3.UiState
import app.ui.common.navigate

class PaymentViewModel(
    val devSettingsRepo: DevSettingsUserRepository,
    val userSettingsRepository: UserSettingsRepository,
) : StateViewModel<UiState>() {

    override fun createInitialState(): UiState =
        DebugBuildInfoState.from(userSettingsRepository.buildInfo())

    fun handleAction(action: DebugBuildInfoAction) {
        when (action) {
            is DebugBuildInfoAction -> navigate(devSettingsRepo.router, RouterCommand(11))
        }
    }
}
