/*
 * Root of the screens config, holding a nullable list of containers.
 */
package remoteconfig.screen

import kotlinx.serialization.Serializable

@Serializable
data class ScreensConfigDto(
    val containers: List<ContainerConfigDto>?
)
