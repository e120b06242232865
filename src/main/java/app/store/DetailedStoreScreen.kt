/*
 * A Screen destination that carries one store identifier and compares by value.
 */
package app.store

public data class DetailedStoreScreen(public val storeId: String): Screen
