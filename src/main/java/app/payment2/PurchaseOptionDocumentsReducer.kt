package app.payment2

import app.state2.ActionContext
import app.state2.Tagged

/**
 * Kind 12 of the merged `app/startup/StateReducer` (moved here), for `ShowDetailsEffect`: the tapped documents of a
 * purchase option (its `PurchaseOptionAction` is the mapper's `OptionDateAction`, its `PurchaseOptionDocumentsData`
 * the state's [PurchaseOptionDocumentsScreenData]: the same fields) become the order's option documents to show.
 */
class PurchaseOptionDocumentsReducer(val actionContext: ActionContext<*>) : (ActionContext<*>) -> Tagged {

    override fun invoke(context: ActionContext<*>): Tagged {
        val value = context.state
            val state = value as OrderDetailsViewModelState
            val orderId = (actionContext.state as OrderDetailsViewModelState).orderId
            val action = actionContext.action as OptionDateAction
            return state.copy(
                purchaseOptionDocumentsScreenData = PurchaseOptionDocumentsScreenData(
                    orderId = orderId,
                    optionId = action.optionId,
                    newDate = action.newDate
                )
            )
    }
}
