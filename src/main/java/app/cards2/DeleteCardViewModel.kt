/*
 * Creates a store for the delete-card dialog whose content starts as Loading, with screen id
 * "delete_card". It exposes the dialog content and both button values as separate flows mapped
 * from the store's state.
 */
package app.cards2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.scheduler.AlertDialogUiContent
import app.state2.Loading
import app.state2.Resource
import app.state2.Store
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DeleteCardViewModel(dependencies: DeleteCardDependencies) : ViewModel() {

    /**
     * The store is given viewModelScope and wraps each action context it supplies in a new
     * DeleteCardFlow.
     */
    val store = Store.create(
        initialState = DeleteCardConfirmationDialogViewModelState(
            screenId = "delete_card",
            cardInfo = null,
            screenConfig = null,
            content = Loading,
            screensConfigJob = null,
            firstButtonAction = null,
            secondButtonAction = null
        ),
        scope = viewModelScope,
    ) { actionContext ->
        DeleteCardFlow(dependencies, actionContext)
    }

    val content: Flow<Resource<AlertDialogUiContent>> = store.state.map { it.content }

    val firstButtonAction: Flow<Unit?> = store.state.map { it.firstButtonAction }

    val secondButtonAction: Flow<CardInfo?> = store.state.map { it.secondButtonAction }
}
