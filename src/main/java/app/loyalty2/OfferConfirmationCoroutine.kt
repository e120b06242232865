/*
 * Opens the document dialog for the OpenOfferAction URL under OFFERTA_CONFIRMATION and returns the
 * state unchanged.
 */
package app.loyalty2

import app.state2.ActionContext

suspend fun ActionContext<LoyaltyPromoState>.OfferConfirmationCoroutine(dependencies: LoyDependencies): LoyaltyPromoState
{

    dependencies.globalNavigator.openDocumentDialogAction(
        (action as OpenOfferAction).url,
        Screen.OFFERTA_CONFIRMATION
    )
    return state
}
