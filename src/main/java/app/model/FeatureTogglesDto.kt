/*
 * Wraps an optional list of feature toggles, encoded with FeatureToggleListSerializer instead of
 * the default list serializer.
 */
package app.model

import app.serialization.FeatureToggleListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.FeatureTogglesDto")
internal data class FeatureTogglesDto(
    @Serializable(with = FeatureToggleListSerializer::class)
    val features: List<NamedItem>?,
)
