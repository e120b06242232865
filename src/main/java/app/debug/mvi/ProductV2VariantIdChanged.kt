/*
 * Fast-navigation action carrying the new product variant id string.
 */
package app.debug.mvi

data class ProductV2VariantIdChanged(val newVariantId: String) : FastNavigationAction
