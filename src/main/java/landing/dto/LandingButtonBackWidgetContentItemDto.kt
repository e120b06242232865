/*
 * Content item that carries button text and optional general settings, with the serial name
 * "landing.button-back-widget" and "__component" as its JSON class discriminator key.
 */
package landing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
@SerialName("landing.button-back-widget")
@JsonClassDiscriminator("__component")
data class LandingButtonBackWidgetContentItemDto(
    val text: String,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
