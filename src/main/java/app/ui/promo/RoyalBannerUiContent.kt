package app.ui.promo

import banner.BannerVisibility
import items.ItemList

data class RoyalBannerUiContent(
    val body: ItemList,
    val footer: ItemList,
    val needDeeplinkData: Boolean
) : BannerVisibility {
    /**
     * Visibility depends only on needDeeplinkData; body and footer contents are not checked.
     */
    override fun isVisible(): Boolean = needDeeplinkData
}
