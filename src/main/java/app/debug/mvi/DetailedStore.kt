/*
 * Serializable menu item that identifies a store by its storeId string.
 */
package app.debug.mvi

@kotlinx.serialization.Serializable
data class DetailedStore(val storeId: String) : MenuItem
