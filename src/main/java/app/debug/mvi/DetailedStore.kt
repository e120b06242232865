package app.debug.mvi

/**
 * Menu item targeting a single store by its id.
 */
data class DetailedStore(val storeId: String) : MenuItem
