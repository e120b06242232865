/*
 * Holds a serializable banner content item that always carries an image; links, ads info and
 * general settings are optional.
 */
package carousel

import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * The null defaults let the input leave out those keys.
 */
@Serializable
data class ItemsAdsBannerStoresWidgetContentItemDto(
    val image: ImageDto2,
    val bannerUrl: String? = null,
    val webLink: String? = null,
    val androidDeeplink: String? = null,
    val adsInfo: AdsInfoDto? = null,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
