/*
 * Runs ObserveLoyaltyFlowLambda inside repeatOnLifecycle. A fresh collection starts each time the
 * owner reaches the given state and is cancelled when the owner drops below it. The call suspends
 * until the lifecycle is destroyed.
 */
package app.loyalty2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebAlfaFragment
import kotlinx.coroutines.flow.Flow

class StartCollectSuccessLambda(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val fragment: LoyaltyWebAlfaFragment
) {
    suspend fun invoke() {
        owner.repeatOnLifecycle(state) {
            ObserveLoyaltyFlowLambda(flow, fragment).invoke()
        }
    }
}
