package app.handlers

import app.cards.CardsListScreenUiConfig
import app.cards.CardsListViewModelState
import app.cards.DeleteCardAction
import app.cards.DismissDialogAction
import app.cards.DismissEffect
import app.cards.LoadCardsAction
import app.cards.ReloadCardsAction
import app.cards.ResetEffect
import app.cards.SetContentModeAction
import app.cards.ShowDeleteCardConfirmationDialogAction
import app.cards.ShowErrorScreenAction
import app.content.ScreenContent
import app.di.AddCardDependencies
import app.state2.Action
import app.state2.ActionBucket
import app.state2.ActionContext
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.state2.SuspendFunctionHolder
import app.state2.Tagged
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import payment.PaymentMethodsError
import payment.PaymentMethodsLoading
import payment.PaymentMethodsState
import payment.PaymentMethodsSuccess
import results.ResultRequest

/**
 * Gap filled for `app/cards/CardsListViewModel.kt` (`ActionHandlers(deps, 27)`): the store handlers of the saved-cards
 * list, kind 27 (the only kind a built caller names). Loading follows the app's card list, deleting asks the
 * server and loads the list again, a failure opens the error result screen.
 */
class ActionHandlers(private val deps: AddCardDependencies, val kind: Int) {

    /** The list as the app's card list last gave it (sent by the load's collector). */
    private class CardsLoaded(val value: PaymentMethodsState) : Action

    val buckets: List<ActionBucket> = listOf(
        on(LoadCardsAction::class) {
            state.contentJob?.cancel()
            val job = stateMachine.context.launch {
                deps.cardsRepository.refreshBanks()
                deps.cardsRepository.sharedFlow.collect { dispatch(CardsLoaded(it)) }
            }
            state.copy(contentJob = job)
        },
        on(CardsLoaded::class) { loaded ->
            when (val value = loaded.value) {
                PaymentMethodsLoading -> state.copy(config = Loading.INSTANCE)
                is PaymentMethodsError -> state.copy(config = Failure(value.error))
                is PaymentMethodsSuccess -> {
                    val cards = value.cards.filterIsInstance<CardInfo>()
                    val shown = uiConfig()
                    state.copy(
                        config = Ready(CardsListScreenUiConfig(ScreenContent(cards), shown?.isShowDeleteDialog == true, shown?.cardInfo)),
                        cards = cards,
                    )
                }
            }
        },
        on(ReloadCardsAction::class) { reload ->
            if (reload.isSendAnalyticsEvent) dispatch(DismissEffect.INSTANCE)
            // A reload replaces a delete still running, so the two don't race.
            state.deleteCardJob?.cancelAndJoin()
            dispatch(LoadCardsAction)
            state.copy(deleteCardJob = null)
        },
        on(SetContentModeAction::class) { state.copy(cardsMode = it.mode) },
        on(ShowDeleteCardConfirmationDialogAction::class) { showDialog(it.cardInfo) },
        on(DismissDialogAction::class) { showDialog(null) },
        on(DismissEffect::class) { showDialog(null) },
        on(DeleteCardAction::class) { delete ->
            val job = stateMachine.context.launch {
                try {
                    deps.cardsRepository.deleteCard(delete.cardId)
                    dispatch(ReloadCardsAction(true))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    dispatch(ShowErrorScreenAction(e))
                }
            }
            showDialog(null).copy(deleteCardJob = job)
        },
        on(ShowErrorScreenAction::class) { error ->
            val job = stateMachine.context.launch {
                deps.repository.update(listOf(ResultRequest(null, error.failure, OnCloseCallbackParams(), false, null)))
            }
            state.copy(errorJob = job)
        },
        on(ResetEffect::class) { state.copy(errorJob = null) },
    )

    private fun ActionContext<CardsListViewModelState>.uiConfig(): CardsListScreenUiConfig? =
        (state.config as? Ready)?.data as? CardsListScreenUiConfig

    /** The delete confirmation for [cardInfo], or none. */
    private fun ActionContext<CardsListViewModelState>.showDialog(cardInfo: CardInfo?): CardsListViewModelState {
        val shown = uiConfig() ?: return state
        return state.copy(config = Ready(shown.copy(isShowDeleteDialog = cardInfo != null, cardInfo = cardInfo)))
    }

    private fun <A : Action> on(
        actionClass: KClass<A>,
        block: suspend ActionContext<CardsListViewModelState>.(A) -> Tagged,
    ): ActionBucket = actionBucket(actionClass, block)
}

/** The store's handler of [actionClass] on a state of type [S]: [block] gets the action and returns the new state. */
@Suppress("UNCHECKED_CAST")
fun <S : Tagged, A : Action> actionBucket(
    actionClass: KClass<A>,
    block: suspend ActionContext<S>.(A) -> Tagged,
): ActionBucket {
    val handler: suspend ActionContext<Tagged>.() -> Tagged = {
        (this as ActionContext<S>).block(action as A)
    }
    return ActionBucket(actionClass, SuspendFunctionHolder(handler as Function2<Any?, Any?, Any?>))
}
