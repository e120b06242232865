/*
 * Shows the failure screen with the ShowLoyaltyAlfaFlowAction URL and a fixed request code,
 * leaving the state unchanged.
 */
package app.loyalty2

import app.state2.ActionContext

suspend fun ActionContext<LoyaltyPromoState>.ShowStatusCoroutine(dependencies: LoyDependencies): LoyaltyPromoState
{
    dependencies.globalNavigator.showAlfaFailureWithUrlAction((action as ShowLoyaltyAlfaFlowAction).url, requestCode = 2131362596)
    return state
}
