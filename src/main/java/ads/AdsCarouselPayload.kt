/*
 * Content payload holding the ads carousel's nullable selected index.
 */
package ads

import content.ContentPayload

data class AdsCarouselPayload(
    val selectedIndex: Int?,
) : ContentPayload
