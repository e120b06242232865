package app.ui.util

import app.navigation4.ShowRedesignResultDirection
import app.playback.attributes.BaseUseCase
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig

abstract class BaseSuspendAction(id: Int) : BaseUseCase(id), FlowHandler {

    /**
     * Wraps the config in a redesign result direction and passes it to processInput.
     */
    suspend fun showRedesignResult(config: RedesignResultConfig) {
        processInput(ShowRedesignResultDirection(config))
    }
}
