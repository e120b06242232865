/*
 * Event value carrying a banner URL and an optional, nullable title.
 */
package app.events5

import app.state.holder.Disposable

data class BannerClicked(
    val url: String,
    val title: String?
) : Disposable
