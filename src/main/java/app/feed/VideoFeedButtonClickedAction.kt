package app.feed

import partner.feed.WebViewShowMode as ShowMode

/**
 * Действие: клик по кнопке в ленте с видео.
 */
data class VideoFeedButtonClickedAction(
    val url: String?,
    val showMode: ShowMode?,
    val storeId: String?,
    val productId: String?,
) : Action
