package partner.feed

/**
 * Gap filled for the video feed (`repository.VideoFeedRepository`, `ui.video.VideoPlayerContent`): one video of
 * the feed, with its title and text, the store it shows ([storeId]) and its [button], if any.
 */
data class VideoFeedItem(
    val id: String,
    val videoUrl: String,
    val iconUrl: String?,
    val title: String?,
    val description: String?,
    val storeId: String?,
    val button: Button?,
) {
    /** A feed button: its [text] and what it opens ([url] as [showMode] says, or a store, or a product). */
    data class Button(
        val text: String,
        val url: String?,
        val showMode: WebViewShowMode?,
        val storeId: String?,
        val productId: String?,
    )
}
