/*
 * Serializable response whose JSON field list maps to entries, which defaults to null when the
 * field is absent.
 */
package auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.featuretoggles.data.model.FeatureTogglesResponseDto")
data class FeatureTogglesResponseDto(
    @SerialName("list")
    val entries: List<ListEntry>? = null
)
