/*
 * Holds body and footer item lists; visibility is fixed at construction.
 */
package app.ui.component

import banner.BannerVisibility

class ContentSection(
    val body: List<Any?>,
    val footer: List<Any?>,
    private val visible: Boolean,
) : BannerVisibility {
    override fun isVisible(): Boolean = visible
}
