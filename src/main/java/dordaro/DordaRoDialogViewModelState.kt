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
    override val screenId: String,
    override val screenConfig: ContainerConfig?,
    override val dataHolder: Resource,
    val content: AlertDialogUiContent<DordaRoDialogViewModelState>?,
    override val screensConfigJob: Job?,
    override val errorJob: Job?,
    val firstButtonAction: Unit?,
    val secondButtonAction: Unit?
) : Tagged<DordaRoDialogViewModelState>
