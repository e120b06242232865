/*
 * Groups the configuration sections into one payload, with every section nullable; features uses
 * FeatureToggleListSerializer, the same list serializer that FeatureTogglesDto uses.
 */
package app.model

import app.serialization.FeatureToggleListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.PropertiesDto")
internal data class PropertiesDto(
    val core: CorePropertiesDto?,
    val webInteraction: ParcelCreator?,
    val bannerProperties: List<BannerOwner>?,
    val videoFeed: BleScanCallback?,
    val paymentProperties: PaymentPropertiesDto?,
    @Serializable(with = FeatureToggleListSerializer::class)
    val features: List<NamedItem>?,
)
