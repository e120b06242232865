/*
 * Serializable content item for a brand information widget. When decoded as a ContentItemDto, the
 * "__component" key with the value "brand.information-brands-widget" selects this class.
 * generalSettings is null when it is absent.
 */
package brand.infowidget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
@SerialName("brand.information-brands-widget")
@JsonClassDiscriminator("__component")
public data class BrandInformationBrandsWidgetContentItemDto(
    val brandId: String,
    val title: String,
    val brandDescription: String,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
