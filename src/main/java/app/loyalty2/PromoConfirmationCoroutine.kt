/*
 * Opens the document dialog for the OpenConditionsAction URL under PROMO_CONFIRMATION and returns
 * the state unchanged.
 */
package app.loyalty2

import app.state2.ActionContext

suspend fun ActionContext<LoyaltyPromoState>.PromoConfirmationCoroutine(dependencies: LoyDependencies): LoyaltyPromoState
{
    dependencies.globalNavigator.openDocumentDialogAction(
        (action as OpenConditionsAction).url,
        Screen.PROMO_CONFIRMATION
    )
    return state
}
