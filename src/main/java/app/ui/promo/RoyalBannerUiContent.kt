/*
 * Holds untyped body and footer lists, and reports visibility straight from the needDeeplinkData
 * flag.
 */
package app.ui.promo

import banner.BannerVisibility

data class RoyalBannerUiContent(
    val body: List<Any?>,
    val footer: List<Any?>,
    val needDeeplinkData: Boolean
) : BannerVisibility {
    override fun isVisible(): Boolean = needDeeplinkData
}
