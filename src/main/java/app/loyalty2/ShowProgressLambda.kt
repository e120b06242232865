/*
 * Passes the fragment's use case a one-item list holding an action-only navigation direction,
 * identified only by its resource id, for it to reduce.
 */
package app.loyalty2

import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebAlfaFragment
import androidx.navigation.ActionOnlyNavDirections
import kotlinx.coroutines.CoroutineScope

class ShowProgressLambda(
    private val fragment: LoyaltyWebAlfaFragment
) {
    suspend fun invoke(
        scope: CoroutineScope
    ) {
        with(fragment) {
            viewModel.useCase.reduce(listOf(ActionOnlyNavDirections(2131362737)))
        }
    }
}
