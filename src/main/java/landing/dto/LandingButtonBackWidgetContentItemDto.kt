package landing.dto

import app.serialization.ComponentDiscriminator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * Serial name and discriminator 14 identify this item among ContentItemDto subtypes;
 * generalSettings may be absent.
 */
@Serializable
@SerialName("landing.button-back-widget")
@ComponentDiscriminator(14)
data class LandingButtonBackWidgetContentItemDto(
    val text: String,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
