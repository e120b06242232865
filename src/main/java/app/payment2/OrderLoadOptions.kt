package app.payment2

import app.loyalty.OrderDetails
import app.updates.StateUpdate

class OrderLoadOptions(
    val onOrderLoaded: (OrderDetails) -> Any? = StateUpdate(24),
    val onRetry: ((Throwable) -> Any?)? = StateUpdate(25),
    val showLoader: Boolean = true,
    val config: LoadOrderConfig = DEFAULT_CONFIG,
) : OptionItem {
    companion object {
        /**
         * The built form with mask 0: options not valid are skipped, it is the first opening of the details, user data may be asked twice.
         */
        val DEFAULT_CONFIG = LoadOrderConfig(false, 0)
    }
}
