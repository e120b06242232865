/*
 * A serializable content item that carries a title, subtitle and button text, plus optional
 * general settings, as a ContentItemDto.
 */
package app.api.models

import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
data class AuthCommonWidgetContentItemDto(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
