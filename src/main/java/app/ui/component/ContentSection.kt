package app.ui.component

import banner.BannerVisibility
import list.ItemList

/**
 * Visibility is fixed at construction; body and footer never change it.
 */
class ContentSection(
    val body: ItemList,
    val footer: ItemList,
    private val visible: Boolean,
) : BannerVisibility {
    override fun isVisible(): Boolean = visible
}
