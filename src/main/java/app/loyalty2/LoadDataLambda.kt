/*
 * Collects the view model's loadData flow and hands each emission to processResultEvents,
 * suspending until the flow completes.
 */
package app.loyalty2

class LoadDataLambda(
    private val viewModel: LoyaltyPromoViewModel
) {
    suspend fun invoke() {
        with(viewModel) { state.provider.loadData.collect(::processResultEvents) }
    }
}
