package partner.feed

/**
 * For the video feed (`repository.VideoFeedRepository`, `ui.video.VideoScreens`): one video of the
 * feed ([video]) and what its overlay shows ([info]: title, text, the store it shows, its button), if anything.
 */
data class VideoFeedItem(
    val id: String,
    val video: Video,
    val info: Info?,
) {
    /** What the first commit's player listener (`ui.video.ConfirmListener`) reports as the started video: its title. */
    @JvmField
    val partnerNavigation: PartnerNavigation? = info?.title?.let(::PartnerNavigation)

    /** The video's file. */
    data class Video(val videoUrl: String)

    /** A video's overlay: its [title] and [description], its store ([storeId]) and its [button]. */
    data class Info(
        val title: String?,
        val description: String?,
        val storeId: String?,
        val button: Button?,
    )

    /** A feed button: its [text] and what it opens ([url] as [showMode] says, or a store, or a product). */
    data class Button(
        val text: String,
        val url: String?,
        val showMode: WebViewShowMode?,
        val storeId: String?,
        val productId: String?,
    )
}

/** For `ui.video.ConfirmListener`: the shown video's [title], which it reports when the video starts. */
class PartnerNavigation(@JvmField val title: String?)
