/*
 * Works like ObserveFailureLambda, but builds its LoyaltyWebCollector with 0 instead of 1, and
 * suspends while the flow is collected.
 */
package app.loyalty2

import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebAlfaFragment
import kotlinx.coroutines.flow.Flow

class ObserveLoyaltyFlowLambda(
    private val flow: Flow<Any?>,
    private val fragment: LoyaltyWebAlfaFragment
) {
    suspend fun invoke() {
        flow.collect(
            LoyaltyWebCollector(fragment, 0)
        )
    }
}
