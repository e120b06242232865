/*
 * Asks the loyalty repository which of the requested options can be bought with points. Options
 * missing from the reply are only logged as warnings. A DetailedException with code 422 or 423
 * becomes an empty LoyaltyOptions, and any other failure is rethrown.
 */
package app.order2

import app.core.DispatcherProvider
import app.error.DetailedException
import app.loyalty.LoyaltyOptions
import app.notifications.LoyaltyRepository
import app.usecase.BaseUseCase
import timber.log.Timber

class LoyaltyAvailabilityChecker(
    private val loyaltyRepository: LoyaltyRepository,
    dispatcher: DispatcherProvider,
) : BaseUseCase(dispatcher) {

    companion object {}

    /**
     * A param that is not an OrderOptionsParam, including null, fails here with
     * ClassCastException.
     */
    override suspend fun execute(param: Any?) = checkAvailability(params = param as OrderOptionsParam)

    suspend fun checkAvailability(params: OrderOptionsParam): LoyaltyOptions = try {
        // The reply is returned unchanged; the also block only logs each requested option whose id
        // has no match in it.
        loyaltyRepository.submitOptions(
            orderId = params.orderId,
            options = params.options
        ).also { response ->
            params.options.forEach { paramOption ->
                response.options.firstOrNull { it.id == paramOption.id } ?: Timber.w(
                    "Backend don't return availability by option -> probably user cannot buy option by points." +
                        "paramOption=$paramOption\n" +
                        " response=${response.options.joinToString()}"
                )
            }
        }
    } catch (e: DetailedException) {
        when (e.code) {
            422, 423 -> {
                Timber.e(
                    e,
                    "Cannot check availability to buy by points -> probably user cannot buy options by points " +
                        "Request options =${params.options.joinToString()} by orderId=${params.orderId}"
                )
                LoyaltyOptions(emptyList())
            }
            else -> throw e
        }
    }

}
