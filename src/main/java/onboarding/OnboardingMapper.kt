/*
 * Builds onboarding analytics data: a dimension entry from the current authorization, and events
 * under one fixed label.
 */
package onboarding

import analytics.AnalyticsSink
import auth.AuthStateProvider
import app.dimension.AnalyticsEvent2 as AnalyticsEvent
import app.dimension.ShopDimension
import session.toAuthState

class OnboardingMapper(
    val tracker: AnalyticsSink,
    private val authStateProvider: AuthStateProvider,
) {

    /**
     * Reads the provider's auth value on each call, so the string follows the latest
     * authorization.
     */
    fun buildOnboardingItem(): Pair<ShopDimension, String> {
        return Pair(
            ShopDimension.DIM_1,
            authStateProvider.authState.value.isAuthorized.toAuthState(),
        )
    }

    companion object {

        /**
         * The first three arguments are always Onboarding; only the screen name and params vary.
         */
        fun createAnalyticsEvent(screenName: String, additionalParams: Map<*, *>): AnalyticsEvent {
            return AnalyticsEvent(
                "Onboarding",
                "Onboarding",
                "Onboarding",
                screenName,
                additionalParams,
            )
        }
    }
}
