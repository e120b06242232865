/*
 * Holds one button's remotely configured text, colors as strings, optional action and visibility;
 * only key and version have defaults, so the other fields must be present in the input, even as
 * null.
 */
package remoteconfig.screen

import kotlinx.serialization.Serializable

@Serializable
data class ButtonConfigDto(
    val type: String,
    override val key: String = "",
    override val version: Int = 1,
    val text: String?,
    val defaultText: String?,
    val textColor: String?,
    val backgroundColor: String?,
    val disabledColor: String?,
    val action: BrandBannerType?,
    val isVisible: Boolean?
) : BaseConfigDto()
