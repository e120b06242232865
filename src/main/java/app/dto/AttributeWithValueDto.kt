/*
 * Serializable pair of an attribute id and a value key, read from keys "id" and "value".
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.productcard.data.remote.model.product.AttributeWithValueDto")
data class AttributeWithValueDto(
    @SerialName("id") val attributeId : String,
    @SerialName("value") val attributeValueKey : String
)
