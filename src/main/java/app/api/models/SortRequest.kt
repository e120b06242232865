/*
 * Names a sort field and an order as plain strings, with no check on their values.
 */
package app.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.wishlist.data.remote.model.SortRequest")
data class SortRequest(
    val field: String,
    val order: String,
)
