/*
 * Runs the order-info use case once with an empty navigation direction built from the feature
 * constants.
 */
package app.cards

import app.di.AddCardDependencies
import app.navigation4.FeatureConstants
import app.navigation4.NavDirections

class SyncCardsCoroutine(
    private val dependencies: AddCardDependencies
) {
    suspend operator fun invoke() {
        dependencies.orderInfo.execute(
            NavDirections.emptyDirection(FeatureConstants)
        )
    }
}
