/*
 * Holds body and footer item lists; its BannerVisibility result is simply the needDeeplinkData
 * flag.
 */
package app.actions3

import banner.BannerVisibility
import items.ItemList

data class BrandBannerUiContent(
    val body: ItemList,
    val footer: ItemList,
    val needDeeplinkData: Boolean,
) : BannerVisibility {

    override fun isVisible(): Boolean {
        return needDeeplinkData
    }
}
