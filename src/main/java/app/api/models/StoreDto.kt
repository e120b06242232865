/*
 * Wire model of a store; only logoUrl may be absent, and it defaults to null.
 */
package app.api.models

import kotlinx.serialization.Serializable

@Serializable
data class StoreDto(
    val id: String,
    val logoUrl: String? = null,
    val name: String,
    val category: String,
    val isInWishlist: Boolean
)
