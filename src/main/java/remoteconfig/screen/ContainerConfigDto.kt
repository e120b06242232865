/*
 * Describes one named container and its states; containerId, type, key and version fall back to
 * defaults when the input omits them.
 */
package remoteconfig.screen

import kotlinx.serialization.Serializable

@Serializable
data class ContainerConfigDto(
    val containerId: String = "",
    val type: String = "container",
    override val key: String = "",
    override val version: Int = 1,
    val name: String?,
    val states: List<StateConfigDto>?
) : BaseConfigDto()
