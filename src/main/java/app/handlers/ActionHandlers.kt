package app.handlers

import app.cards.CardsListScreenUiConfig
import app.cards.CardsListViewModelState
import app.cards.ClearSelectionLambda
import app.cards.DeleteCardAction
import app.cards.DismissDialogAction
import app.cards.DismissEffect
import app.cards.LoadCardsAction
import app.cards.ReloadCardsAction
import app.cards.ResetEffect
import app.cards.SetContentModeAction
import app.cards.SetContentModeReducer
import app.cards.ShowDeleteCardConfirmationDialogAction
import app.cards.ShowDialogLambda
import app.cards.ShowErrorScreenAction
import app.cards.ValidateCvvLambda
import app.cards.ValidateExpiryLambda
import app.cards.ValidateFieldsLambda
import app.cards.observeState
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
import kotlin.reflect.KClass
import payment.PaymentMethodsError
import payment.PaymentMethodsLoading
import payment.PaymentMethodsState
import payment.PaymentMethodsSuccess

/**
 * For `app/cards/CardsListViewModel.kt` (`ActionHandlers(deps, 27)`): the store handlers of the saved-cards
 * list, kind 27 (the only kind a built caller names), which join the first commit's steps to their actions: a load
 * (`ValidateCvvLambda`, `LoadCardsCoroutine`) follows the app's card list, a reload refreshes it (`observeState`), a
 * delete asks the server (`ValidateFieldsLambda`, `handleLoadError`) and a failure opens the error result screen
 * (`ValidateExpiryLambda`, `showError`).
 */
class ActionHandlers(private val deps: AddCardDependencies, val kind: Int) {

    val buckets: List<ActionBucket> = listOf(
        ActionBucket(LoadCardsAction::class, SuspendFunctionHolder(ValidateCvvLambda(deps, null))),
        on(CardsLoaded::class) { loaded ->
            when (val value = loaded.value) {
                PaymentMethodsLoading -> state.copy(config = Loading.INSTANCE)
                is PaymentMethodsError -> state.copy(config = Failure(value.error))
                is PaymentMethodsSuccess -> {
                    val cards = value.cards.filterIsInstance<CardInfo>()
                    val shown = (state.config as? Ready)?.data as? CardsListScreenUiConfig
                    state.copy(
                        config = Ready(CardsListScreenUiConfig(ScreenContent(cards), shown?.isShowDeleteDialog == true, shown?.cardInfo)),
                        cards = cards,
                    )
                }
            }
        },
        on(ReloadCardsAction::class) { observeState(deps); state },
        on(SetContentModeAction::class) { SetContentModeReducer()(this) },
        ActionBucket(ShowDeleteCardConfirmationDialogAction::class, SuspendFunctionHolder(ShowDialogLambda(2, null))),
        ActionBucket(DismissDialogAction::class, SuspendFunctionHolder(ClearSelectionLambda(2, null))),
        ActionBucket(DismissEffect::class, SuspendFunctionHolder(ClearSelectionLambda(2, null))),
        ActionBucket(DeleteCardAction::class, SuspendFunctionHolder(ValidateFieldsLambda(deps, null))),
        ActionBucket(ShowErrorScreenAction::class, SuspendFunctionHolder(ValidateExpiryLambda(deps, null))),
        on(ResetEffect::class) { state.copy(errorJob = null) },
    )

    private fun <A : Action> on(
        actionClass: KClass<A>,
        block: suspend ActionContext<CardsListViewModelState>.(A) -> Tagged,
    ): ActionBucket = actionBucket(actionClass, block)
}

/** The list as the app's card list last gave it (sent by the load's collector, `LoadCardsCoroutine`). */
internal class CardsLoaded(val value: PaymentMethodsState) : Action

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
