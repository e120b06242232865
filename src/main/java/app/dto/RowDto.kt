/*
 * Key and label pair, serialized by RowDtoSerializer, and used by DictionaryDto for its rows and
 * columns.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = RowDtoSerializer::class)
data class RowDto(
    val key: String,
    val label: String
) {
    companion object
}
