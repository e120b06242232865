/*
 * Is a ContentItemDto that holds only optional general settings. Polymorphic JSON names its
 * subtype under the "__component" key, and this class's serial name is the value that selects it.
 */
package widget.contentitem

import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClassDiscriminator("__component")
@Serializable
@SerialName("com.example.bnpl.widget.api.data.model.contentitem.UnknownContentItemDto")
data class UnknownContentItemDto(
    val generalSettings: GeneralSettingsDto? = null
) : ContentItemDto
