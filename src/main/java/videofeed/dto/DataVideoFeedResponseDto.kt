/*
 * One feed entry: the JSON id as strapiId, plus its required attributes object.
 */
package videofeed.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DataVideoFeedResponseDto(
    @SerialName("id")
    val strapiId: String,
    val attributes: AttributesDto
) {
    companion object
}
