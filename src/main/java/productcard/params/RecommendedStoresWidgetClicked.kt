/*
 * Internal identifier naming a recommended store by id and name, attached to its header component.
 */
package productcard.params

internal data class RecommendedStoresWidgetClicked(
    val storeId: String,
    val storeName: String,
) : Identifier
