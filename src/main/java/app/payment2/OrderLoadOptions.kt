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
         * The built form with mask 0: options not valid are skipped, it is the first opening of the details, user data may be asked twice.
         */
        val DEFAULT_CONFIG = LoadOrderConfig(false, 0)
    }
}
