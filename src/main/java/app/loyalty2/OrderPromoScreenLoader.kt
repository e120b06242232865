/*
 * Calls show on the onboarding store with the order promo screen key.
 */
package app.loyalty2

import onboarding.OnboardingStore

class OrderPromoScreenLoader(
    val promoRepository: OnboardingStore,
) {
    suspend fun load() {
        promoRepository.show("order_promo_screen")
    }
}
