package brand.infowidget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.ComponentDiscriminator
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * The serial name is the polymorphic type tag in JSON; changing it breaks decoding of existing
 * payloads.
 */
@Serializable
@SerialName("brand.information-brands-widget")
@ComponentDiscriminator(11)
public data class BrandInformationBrandsWidgetContentItemDto(
    val brandId: String,
    val title: String,
    val brandDescription: String,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
