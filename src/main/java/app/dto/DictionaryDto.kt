/*
 * Holds a title plus row and column lists, both of RowDto entries.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class DictionaryDto(
    val title: String,
    val rows: List<RowDto>,
    val columns: List<RowDto>
){
    companion object
}
