package app.payment2

import app.updates.StateUpdate

class OrderLoadOptions(
    val onOrderLoaded: (ActionFactory) -> Unit = StateUpdate(24),
    val onRetry: ((ActionFactory) -> Unit)? = StateUpdate(25),
    val showLoader: Boolean = true,
    val config: LoadOrderConfig = DEFAULT_CONFIG,
) : OptionItem {
    companion object {
        /**
         * By default an order load neither syncs insurance nor fetches the order.
         */
        val DEFAULT_CONFIG = LoadOrderConfig(syncInsurance = false, getOrder = false)
    }
}
