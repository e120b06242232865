/*
 * Fetches the video feed from the API, maps each DTO entry to a feed item, rotates the list so it
 * starts at a random item, and keeps the result in memory. refreshVideos drives the flow.
 * mapVideoFeedItem drops entries that lack a usable video URL, and mapPartnerNavigation builds the
 * optional partner block. The cached list is written and read under a mutex, and each new list is
 * handed to preloadVideos inside the same lock.
 */
package app.feed2

import app.config6.ApiService
import app.config6.PropertiesHolder
import app.core.dispatch.CardFormatter
import app.helpers.ensureNonBlankId
import app.videofeed.DEFAULT_OPEN_TYPE
import io.sentry.config.getCoreProperties
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import partner.feed.VideoFeedItem
import videofeed.dto.AttributesDto
import videofeed.dto.DataVideoFeedResponseDto
import videofeed.dto.VideoFeedResponseDto
import java.time.Clock
import java.time.Instant
import kotlin.random.Random

class VideoFeedRefresher(
    private val strapiApi: ApiService,
    private val config: PropertiesHolder,
    private val context: CardFormatter
) {
    /**
     * An empty list counts as not loaded, so if a fetch maps to no items, every later call fetches
     * again.
     */
    private var videos: List<VideoFeedItem> = emptyList()
    private val mutex = Mutex()
    suspend fun refreshVideos(forceRefresh: Boolean): List<VideoFeedItem> {
        if (forceRefresh || videos.isEmpty()) {
            val response: VideoFeedResponseDto = strapiApi.fetchPath(getCoreProperties(config.propertiesProvider).videoFeedPath)
            val videoFeed = response.data.mapNotNull(::mapVideoFeedItem)
                .let { items ->
                    if (items.size <= 1) return@let items
                    // Rotate the feed so that it starts at a random item
                    val random = Random(Instant.now(Clock.systemUTC()).epochSecond)
                    // The index falls in 0 until size; with 5 items and index 2, the feed becomes
                    // items 2, 3, 4, 0, 1.
                    val startIndex = random.nextInt(items.size)
                    // An index of 0 leaves the order as it was, so no copy is made.
                    if (startIndex == 0 || startIndex == items.size) return@let items
                    mutableListOf<VideoFeedItem>().apply {
                        addAll(items.slice(startIndex..items.lastIndex))
                        addAll(items.slice(0 until startIndex))
                    }
                }

            mutex.withLock {
                videos = videoFeed
                context.preloadVideos(videoFeed)
            }
        }
        return mutex.withLock { videos }
    }

    /**
     * Returns null when the video relation, its attributes or a non-blank URL is missing, and
     * mapNotNull then drops the entry.
     */
    private fun mapVideoFeedItem(itemDto: DataVideoFeedResponseDto): VideoFeedItem? {
        val attributes = itemDto.attributes
        val video = attributes.video?.data
            ?.let { data ->
                data.attributes?.url
                    ?.takeIf { !it.isBlank() }
                    ?.let { url -> VideoFeedItem.Video(data.strapiId.ensureNonBlankId(), url) }
            }
            ?: return null
        val partner = mapPartnerNavigation(attributes)

        return VideoFeedItem(
            id = itemDto.strapiId.ensureNonBlankId(),
            video = video,
            partnerNavigation = partner,
        )
    }

    /**
     * Returns null unless image, title and partner are all present; a present image with a blank
     * or missing URL still yields navigation, with a null image.
     */
    private fun mapPartnerNavigation(attributes: AttributesDto): VideoFeedItem.PartnerNavigation? {
        val image = attributes.image
        val title = attributes.title
        val partner = attributes.partner
        if (image == null || title == null || partner == null) return null
        val partnerImage = image.data?.attributes?.url
            ?.takeIf { !it.isBlank() }
            ?.let { VideoFeedItem.Image(it) }
        // Matching ignores case; a missing or unrecognised value falls back to DEFAULT_OPEN_TYPE.
        val openType = when (partner.openType?.lowercase()) {
            "webview" -> VideoFeedItem.OpenType.Webview
            "browser" -> VideoFeedItem.OpenType.Browser
            else -> DEFAULT_OPEN_TYPE
        }
        return VideoFeedItem.PartnerNavigation(
            image = partnerImage,
            title = title,
            partner = VideoFeedItem.Partner(
                id = partner.strapiId.ensureNonBlankId(),
                slug = partner.slug,
                deeplink = partner.deeplink?.takeIf { !it.isBlank() },
                openType = openType,
                url = partner.url,
                name = partner.name,
            ),
            description = attributes.description,
            buttonText = attributes.buttonText,
        )
    }

}
