/*
 * Holds untyped body and footer lists plus a deeplink flag.
 */
package app.listener

import banner.BannerVisibility

data class MergeBannerUiContent(
    val body: List<Any?>,
    val footer: List<Any?>,
    val needDeeplinkData: Boolean
) : BannerVisibility {
    /**
     * Visibility follows needDeeplinkData alone, so empty body and footer lists still count as
     * visible.
     */
    override fun isVisible(): Boolean = needDeeplinkData
}
