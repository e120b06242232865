/*
 * Serializable row cell that pairs a row key with its string value.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.productcard.data.remote.model.product.CellDto")
data class CellDto(
    val rowKey: String,
    val value: String
)
