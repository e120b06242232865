/*
 * Carries one id string, serialized under the key id.
 */
package data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Special(
	@SerialName("id")
	val id:String,
)
