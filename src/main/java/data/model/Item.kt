/*
 * Serializable order item with an id, a title and a float quantity.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable(with = ItemSerializer::class)
data class Item(
    val id: String,
    val title: String,
    val quantity: Float
) {
    companion object {}
}
