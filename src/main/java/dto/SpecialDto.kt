package dto

import kotlinx.serialization.Serializable

/**
 * url decodes to an empty list when absent; optionPrice to null.
 */
@Serializable
data class SpecialDto(
    val id: String,
    val url: List<String> = emptyList(),
    val name: String,
    val code: String,
    val optionPrice: String? = null
)
