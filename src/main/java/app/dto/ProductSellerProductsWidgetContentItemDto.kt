/*
 * Holds a content item with four required strings, a wishlist flag and optional general settings;
 * NotificationSerializer decodes it and calls the secondary constructor with its seen mask.
 */
package app.dto

import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class ProductSellerProductsWidgetContentItemDto
internal constructor(
    val id: String,
    val logoUrl: String,
    val name: String,
    val subtitle: String,
    val isInWishlist: Boolean,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto{

    /** Used by the serializer; [seen] has one bit per decoded field. */
    constructor(
        seen: Int,
        id: String?,
        logoUrl: String?,
        name: String?,
        subtitle: String?,
        isInWishlist: Boolean,
        generalSettings: GeneralSettingsDto?,
    ) : this(
        kotlin.run {
            // every field except generalSettings is required
            if (31 != (seen and 31)) {
                // Mask 31 is bits 1 through 16, one per required field; seen 63 passes, while seen
                // 47 lacks bit 16 for isInWishlist and throws.
                throwMissingFieldException(seen, 31, NotificationSerializer.descriptor)
            }
            id!!
        },
        logoUrl!!,
        name!!,
        subtitle!!,
        isInWishlist,
        if ((seen and 32) == 0) null else generalSettings,
    )

    companion object {
    }
}
