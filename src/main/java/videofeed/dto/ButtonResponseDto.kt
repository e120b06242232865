/*
 * Button data for a video feed item, with snake_case JSON keys mapped by SerialName.
 */
package videofeed.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only strapiId and text have no default, so JSON missing id or text fails to decode.
 */
@Serializable
internal data class ButtonResponseDto(
    @SerialName("id")
    val strapiId: String,
    @SerialName("background_color")
    val backgroundColor: String? = null,
    @SerialName("item_url")
    val itemUrl: String? = null,
    @SerialName("product_id")
    val productId: String? = null,
    @SerialName("store_id")
    val storeId: String? = null,
    @SerialName("show_mode")
    val showMode: String? = null,
    val text: String,
    @SerialName("text_color")
    val textColor: String? = null
) {
    companion object
}
