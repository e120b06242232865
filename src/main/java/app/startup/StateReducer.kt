/*
 * Maps an integer mode to one state transformation and runs it as an (Any?) -> Any? function. Most
 * modes ignore the passed value and copy the context's current state with one field cleared or
 * set. Modes 0 and 27 and the fallback branch instead transform the passed value using data read
 * from the action. Mode 16 only enqueues another dispatcher. Every cast assumes the mode matches
 * the state and action types in the context; a mismatch throws ClassCastException.
 */
package app.startup

import app.ads.FunctionDispatcher
import app.auth.confirmation.AuthDataConfirmationDialogViewModelState
import app.cards2.DeleteCardDialogState
import app.cards.CardsListViewModelState
import app.discount.ClickButtonAction
import app.discount.DiscountAlfaDialogViewModelState
import app.loyalty2.BuyOptionDateAction
import app.loyalty2.BuyOptionShiftAction
import app.loyalty2.LoyaltyPromoState
import app.navigation.actions.ButtonAction
import app.navigation.actions.ScreenUiState
import app.payment.PaymentState
import app.rating.RateAppState
import app.rating.ReviewState
import app.state2.ActionContext
import app.state.LoadingContent
import app.state.ObjectContent
import banner.BannersViewModelState

class StateReducer(
    val actionContext: ActionContext<*>,
    val mode: Int
) : (Any?) -> Any? {

    /**
     * Modes without a branch of their own, for example 23 or 24, fall through to the last branch.
     */
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            // The action must be an AppEnvironmentBuilder, and its notification becomes the one
            // the app state will handle.
            val appAction = actionContext.action as AppEnvironmentBuilder
            (value as AppState).copy(userNotificationToHandle = appAction.notification)
        }

        1 -> (actionContext.state as DiscountAlfaDialogViewModelState).copy(dismissButtonAction = null)

        2 -> (actionContext.state as DiscountAlfaDialogViewModelState).copy(
            clickButtonAction = (actionContext.action as ClickButtonAction).buttonAction
        )

        3 -> (actionContext.state as BannersViewModelState).copy(bannerAction = null)

        // This mode gives the same result as mode 3.
        4 -> (actionContext.state as BannersViewModelState).copy(bannerAction = null)

        // Kinds 5 to 8 (the saved-cards list's mode, delete confirmation and error job) are app/cards/CardsListStateReducers.kt.

        9 -> (actionContext.state as CardsListViewModelState).copy(content = LoadingContent)

        // This copy sets the job field to Unit rather than clearing it to null.
        10 -> (actionContext.state as DeleteCardDialogState).copy(screensConfigJob = Unit)

        11 -> (actionContext.state as PaymentState).copy(paymentMethod = null)

        // Kind 12 (a purchase option's documents tapped) is app/payment2/PurchaseOptionDocumentsReducer.kt.

        // Kind 13 (an order document's download failed) is app/payment2/OrderDocumentFailedReducer.kt.

        // Kinds 14 and 15 (a card or SBP account made the order's default) are app/payment2/StateReducer.kt.

        16 -> {
            // The returned Unit stands where other modes return a new state, since this mode only
            // schedules further work.
            actionContext.enqueueState(FunctionDispatcher(29))
            Unit
        }

        17 -> (actionContext.state as RateAppState).copy(isScreenClosed = null)

        // Kind 18 (the stars sheet's picked count) is app/rating/StateReducer.kt.

        19 -> (actionContext.state as RateAppState).copy(isScreenClosed = null)

        20 -> (actionContext.state as ReviewState).copy(isScreenClosed = null)

        21 -> (actionContext.state as ReviewState).copy(isScreenClosed = null)

        22 -> (actionContext.state as AuthDataConfirmationDialogViewModelState).copy(tryAgainButtonAction = null)

        25 -> (actionContext.state as ScreenUiState).copy(closeOnAction = null)

        // Kind 26 (the result screen's clicked button) is host/ScreenHost.kt's ButtonAction handler.

        27 -> {
            // This path and the fallback differ only in which action type supplies the option;
            // both also clear any earlier error message.
            val option = (actionContext.action as BuyOptionShiftAction).option
            (value as LoyaltyPromoState).copy(
                optionId = option.optionId,
                errorMessage = null
            )
        }

        else -> {
            // Any mode not matched above, such as 23, ends here, so its action must be a
            // BuyOptionDateAction.
            val option = (actionContext.action as BuyOptionDateAction).option
            (value as LoyaltyPromoState).copy(
                optionId = option.optionId,
                errorMessage = null
            )
        }
    }
}
