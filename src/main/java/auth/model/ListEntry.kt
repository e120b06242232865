/*
 * Serializable pair of a toggle key and its boolean value.
 */
package auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.featuretoggles.data.model.ListEntry")
data class ListEntry(
    val key: String,
    val value: Boolean
)
