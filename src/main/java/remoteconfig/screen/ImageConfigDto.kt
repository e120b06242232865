/*
 * Carries an image entry's type and an optional URL from remote config.
 */
package remoteconfig.screen

import kotlinx.serialization.Serializable

@Serializable
data class ImageConfigDto(
    val type: String,
    override val key: String = "",
    override val version: Int = 1,
    val url: String?
) : BaseConfigDto()
