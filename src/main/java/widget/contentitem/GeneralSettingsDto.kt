/*
 * Holds three serializable event flags. Each defaults to null, so a key missing from the JSON
 * decodes as null.
 */
package widget.contentitem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.bnpl.widget.api.data.model.contentitem.GeneralSettingsDto")
data class GeneralSettingsDto(
    val isClickEvent: Boolean? = null,
    val isShowEvent: Boolean? = null,
    val isScrollEvent: Boolean? = null
)
