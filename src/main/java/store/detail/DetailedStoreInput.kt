/*
 * Wraps a single store id string in a data class with value equality.
 */
package store.detail

data class DetailedStoreInput(val storeId: String)
