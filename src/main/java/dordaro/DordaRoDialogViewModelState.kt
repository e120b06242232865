package dordaro

import app.scheduler.AlertDialogUiContent
import app.state2.Resource
import app.state2.Tagged
import app.ui.state2.ContainerConfig
import kotlinx.coroutines.Job

/**
 * content stays null until dialog content is built; UpdateButtonsState does nothing while it is
 * null.
 */
data class DordaRoDialogViewModelState(
    @JvmField val screenId: String,
    @JvmField val screenConfig: ContainerConfig?,
    val dataHolder: Resource,
    val content: AlertDialogUiContent?,
    @JvmField val screensConfigJob: Job?,
    val errorJob: Job?,
    val firstButtonAction: Unit?,
    val secondButtonAction: Unit?
) : Tagged {
    companion object {
        /**
         * For the Java effects and updates (`DordaRoDialogViewModelState.copy(state, ..., mask)`): a copy of
         * [state] where each value after the screen id whose bit of [mask] is clear (bit 1 the screen config ... bit 7
         * the second button action) replaces the state's own.
         */
        @JvmStatic
        fun copy(
            state: DordaRoDialogViewModelState, screenConfig: ContainerConfig?, dataHolder: Resource?,
            content: AlertDialogUiContent?, screensConfigJob: Job?, errorJob: Job?, firstButtonAction: Unit?,
            secondButtonAction: Unit?, mask: Int,
        ): DordaRoDialogViewModelState {
            fun set(bit: Int) = mask and (1 shl bit) == 0
            return state.copy(
                screenConfig = if (set(1)) screenConfig else state.screenConfig,
                dataHolder = if (set(2)) dataHolder!! else state.dataHolder,
                content = if (set(3)) content else state.content,
                screensConfigJob = if (set(4)) screensConfigJob else state.screensConfigJob,
                errorJob = if (set(5)) errorJob else state.errorJob,
                firstButtonAction = if (set(6)) firstButtonAction else state.firstButtonAction,
                secondButtonAction = if (set(7)) secondButtonAction else state.secondButtonAction,
            )
        }
    }
}
