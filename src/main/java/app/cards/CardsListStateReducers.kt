package app.cards

import app.state2.ActionContext
import app.state2.Ready
import app.state2.Tagged

// Kinds 5 to 8 of the merged `app/startup/StateReducer` (moved here): the saved-cards list's state changes, each
// made of the store's context at the time it runs (`state.content` and `ObjectContent` are the built state's
// `config` and `Ready`, `contentMode` its `cardsMode`).

/** Kind 5, for `SetContentModeAction`: the list's edit mode. */
class SetContentModeReducer : (ActionContext<*>) -> Tagged {
    override fun invoke(actionContext: ActionContext<*>): Tagged {
            val setAction = actionContext.action as SetContentModeAction
            return (actionContext.state as CardsListViewModelState).copy(cardsMode = setAction.mode)
    }
}

/** Kind 6, for `ClearSelectionLambda`: the delete confirmation closes. */
class HideDeleteDialogReducer : (ActionContext<*>) -> Tagged {
    override fun invoke(actionContext: ActionContext<*>): Tagged {
            val state = actionContext.state as CardsListViewModelState
            val screenParams = state.config.data as CardsListScreenUiConfig
            return state.copy(
                config = Ready(
                    screenParams.copy(isShowDeleteDialog = false, cardInfo = null)
                )
            )
    }
}

/** Kind 7, for `ShowDialogLambda`: the delete confirmation of the action's card opens. */
class ShowDeleteDialogReducer : (ActionContext<*>) -> Tagged {
    override fun invoke(actionContext: ActionContext<*>): Tagged {
            val state = actionContext.state as CardsListViewModelState
            val screenParams = state.config.data as CardsListScreenUiConfig
            val action = actionContext.action as ShowDeleteCardConfirmationDialogAction
            return state.copy(
                config = Ready(
                    screenParams.copy(isShowDeleteDialog = true, cardInfo = action.cardInfo)
                )
            )
    }
}

/** Kind 8, for `handleLoadError` once the card is deleted: no error job is kept. */
class ClearErrorJobReducer : (ActionContext<*>) -> Tagged {
    override fun invoke(actionContext: ActionContext<*>): Tagged =
        (actionContext.state as CardsListViewModelState).copy(errorJob = null)
}
