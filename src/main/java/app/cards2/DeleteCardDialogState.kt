/*
 * Holds the delete-card confirmation dialog state: screen id, selected card, loaded screen config,
 * dialog content resource, running jobs and the values the two buttons emit.
 */
package app.cards2

import app.scheduler.AlertDialogUiContent
import app.state2.Resource
import app.state2.Tagged
import app.ui.state2.ContainerConfig
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import kotlinx.coroutines.Job

internal data class DeleteCardConfirmationDialogViewModelState(
    val screenId: String,
    val cardInfo: CardInfo?,
    val screenConfig: ContainerConfig?,
    val content: Resource,
    val screensConfigJob: Job?,

    val errorJob: Job? = null,

    val firstButtonAction: Unit?,
    val secondButtonAction: CardInfo?,
) : Tagged
