package repository

import app.config6.ApiService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import partner.feed.VideoFeedItem
import partner.feed.WebViewShowMode
import videofeed.dto.DataVideoFeedResponseDto

/**
 * For `app.videofeed.VideoFeedViewModel`: the feed's videos from the content service ([ApiService],
 * `GET` [path]), kept in memory: asked again only on a refresh or while none are at hand. An item without a
 * video URL is left out.
 */
internal class VideoFeedRepository(
    private val api: ApiService,
    private val path: String,
) {
    private var videos: List<VideoFeedItem> = emptyList()
    private val mutex = Mutex()

    suspend fun load(refresh: Boolean): List<VideoFeedItem> = mutex.withLock {
        if (refresh || videos.isEmpty()) {
            videos = api.getList(path).data.mapNotNull(::toItem)
        }
        videos
    }

    private fun toItem(dto: DataVideoFeedResponseDto): VideoFeedItem? {
        val attributes = dto.attributes
        val url = attributes.video?.data?.attributes?.url?.takeIf { it.isNotBlank() } ?: return null
        val button = attributes.button?.let {
            VideoFeedItem.Button(it.text, it.itemUrl, WebViewShowMode.of(it.showMode), it.storeId, it.productId)
        }
        val info = VideoFeedItem.Info(
            title = attributes.title,
            description = attributes.description,
            storeId = attributes.storeId,
            button = button,
        )
        return VideoFeedItem(
            id = dto.strapiId,
            video = VideoFeedItem.Video(url),
            info = info.takeIf { it.title != null || it.description != null || it.storeId != null || button != null },
        )
    }
}
