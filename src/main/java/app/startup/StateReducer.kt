package app.startup

import app.ads.FunctionDispatcher
import app.auth.confirmation.AuthDataConfirmationDialogViewModelState
import app.cards2.DeleteCardDialogState
import app.cards.CardsListScreenUiConfig
import app.cards.CardsListViewModelState
import app.cards.SetContentModeAction
import app.cards.ShowDeleteCardConfirmationDialogAction
import app.discount.ClickButtonAction
import app.discount.DiscountAlfaDialogViewModelState
import app.loyalty2.BuyOptionDateAction
import app.loyalty2.BuyOptionShiftAction
import app.loyalty2.LoyaltyPromoState
import app.navigation.actions.ButtonAction
import app.navigation.actions.ScreenUiState
import app.payment2.DocumentIdAction
import app.payment2.OrderDetailsViewModelState
import app.payment.PaymentState
import app.rating.RateAppState
import app.rating.ReviewState
import app.state2.ActionContext
import app.state.LoadingContent
import app.state.ObjectContent
import banner.BannersViewModelState

class StateReducer(
    val actionContext: ActionContext,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            val appAction = actionContext.action as AppEnvironmentBuilder
            (value as AppState).copy(userNotificationToHandle = appAction.notification)
        }

        1 -> (actionContext.state as DiscountAlfaDialogViewModelState).copy(dismissButtonAction = null)

        2 -> (actionContext.state as DiscountAlfaDialogViewModelState).copy(
            clickButtonAction = (actionContext.action as ClickButtonAction).buttonAction
        )

        3 -> (actionContext.state as BannersViewModelState).copy(bannerAction = null)

        4 -> (actionContext.state as BannersViewModelState).copy(bannerAction = null)

        5 -> {
            val setAction = actionContext.action as SetContentModeAction
            (actionContext.state as CardsListViewModelState).copy(contentMode = setAction.mode)
        }

        6 -> {
            val state = actionContext.state as CardsListViewModelState
            val screenParams = state.content.data as CardsListScreenUiConfig
            state.copy(
                content = ObjectContent(
                    screenParams.copy(isShowDeleteDialog = false, cardInfo = null)
                )
            )
        }

        7 -> {
            val state = actionContext.state as CardsListViewModelState
            val screenParams = state.content.data as CardsListScreenUiConfig
            val action = actionContext.action as ShowDeleteCardConfirmationDialogAction
            state.copy(
                content = ObjectContent(
                    screenParams.copy(isShowDeleteDialog = true, cardInfo = action.cardInfo)
                )
            )
        }

        8 -> (actionContext.state as CardsListViewModelState).copy(errorJob = null)

        9 -> (actionContext.state as CardsListViewModelState).copy(content = LoadingContent)

        10 -> (actionContext.state as DeleteCardDialogState).copy(screensConfigJob = Unit)

        11 -> (actionContext.state as PaymentState).copy(paymentMethod = null)

        // Kind 12 (a purchase option's documents tapped) is app/payment2/PurchaseOptionDocumentsReducer.kt.

        13 -> {
            val documentId = (actionContext.action as DocumentIdAction).documentId
            (value as OrderDetailsViewModelState).copy(
                loadingDocumentId = null,
                failedOrderDocumentId = documentId,
                documentFile = null
            )
        }

        // Kinds 14 and 15 (a card or SBP account made the order's default) are app/payment2/StateReducer.kt.

        16 -> {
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
            val option = (actionContext.action as BuyOptionShiftAction).option
            (value as LoyaltyPromoState).copy(
                optionId = option.optionId,
                errorMessage = null
            )
        }

        else -> {
            val option = (actionContext.action as BuyOptionDateAction).option
            (value as LoyaltyPromoState).copy(
                optionId = option.optionId,
                errorMessage = null
            )
        }
    }
}
