/*
 * Describes one container state: a key with a fixed default and optional Text content.
 */
package remoteconfig.screen

import kotlinx.serialization.Serializable

@Serializable
data class StateConfigDto(
    val key: String = "dafault",
    val content: List<Text>?
)
