package app.listener

import ui.ItemList
import banner.BannerVisibility

data class MergeBannerUiContent(
    val body: ItemList,
    val footer: ItemList,
    val needDeeplinkData: Boolean
) : BannerVisibility {
    override fun isVisible(): Boolean = needDeeplinkData
}
