/*
 * Top-level feed response; the data list is required and has no default.
 */
package videofeed.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class VideoFeedResponseDto(
    val data: List<DataVideoFeedResponseDto>
) {
    companion object
}
