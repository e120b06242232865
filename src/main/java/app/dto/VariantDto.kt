/*
 * A serializable variant with an id, an availability flag and a list of DictionaryDto attributes.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class VariantDto(
    val id: String,
    val isAvailable: Boolean,
    val attributes: List<DictionaryDto>
)
