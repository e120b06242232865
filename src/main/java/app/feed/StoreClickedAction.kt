package app.feed

/**
 * Действие: клик по магазину.
 */
data class StoreClickedAction(
    val storeId: String
) : Action
