/*
 * Collects the given flow into a LoyaltyWebCollector built with the fragment and 1, and suspends
 * until the flow ends.
 */
package app.loyalty2

import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebAlfaFragment
import kotlinx.coroutines.flow.Flow

class ObserveFailureLambda(
    private val flow: Flow<Any?>,
    private val fragment: LoyaltyWebAlfaFragment
) {
    suspend fun invoke() {
        flow.collect(
            LoyaltyWebCollector(fragment, 1)
        )
    }
}
