package app.payment2

import app.state2.ActionContext
import app.state2.Tagged

/**
 * Kind 13 of the merged `app/startup/StateReducer` (moved here), for `TimerLoadCoroutine`: the tapped document
 * (`DocumentIdAction`) failed to download, so it is no longer downloading (`loadingDocumentId` is the state's
 * `downloadingOrderDocumentId`) and is marked failed; the built state keeps no downloaded `documentFile` to clear.
 */
class OrderDocumentFailedReducer(val actionContext: ActionContext<*>) : (Tagged) -> Tagged {

    override fun invoke(value: Tagged): Tagged {
            val documentId = (actionContext.action as DocumentIdAction).documentId
            return (value as OrderDetailsViewModelState).copy(
                downloadingOrderDocumentId = null,
                failedOrderDocumentId = documentId
            )
    }
}
