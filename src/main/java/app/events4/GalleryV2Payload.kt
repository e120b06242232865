package app.events4

import app.content.model.Payload

/**
 * Payload: User swiped gallery v2 page or changed variant id
 */
data class GalleryV2Payload(
    val selectedIndex: Int,
    val selectedVariantId: String?,
) : Payload
