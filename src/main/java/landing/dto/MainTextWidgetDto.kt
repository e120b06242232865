package landing.dto

import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * For the landing's main text widget ("landing.main-text-widget"), which [MainTextWidgetSerializer]
 * reads and writes: its title and optional settings.
 */
@Serializable(with = MainTextWidgetSerializer::class)
data class MainTextWidgetDto(
    val title: String,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
