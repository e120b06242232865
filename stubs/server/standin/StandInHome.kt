package standin

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * The main screen's and the video feed's endpoints of [StandInServer] (the app's server and its content service are
 * not here), answered from the carousels and videos a test puts with [putCarousel], [putPromotions] and [putVideo]:
 * - `GET api/v1/screens/main` : the main screen's widgets ("__component"), one a carousel in the order they were
 *   put: `items.carousel-stores-widget` for stores, `items.carousel-promotion-widget` for promotions (each with
 *   its advertisement's label and information when it has one), `items.brand-zone-widget` for a brand zone ([BrandZone]:
 *   its title, its link or its store, its advertisement's label and information, its products as
 *   `items.brand-zone-product`), `items.ads-banner-stores-widget`
 *   for an ads banner ([AdsBanner]: its image and link); with no carousel put -> 404.
 * - `GET api/video-feeds` : the video feed in the content service's form (`data` items with `id` and `attributes`:
 *   the video's `url`, `title`, `description`, `store_id`, a `button`), in the order the videos were put.
 */
class StandInHome {

    class Store(val id: String, val name: String)

    private class Carousel(val title: String, val stores: List<Store>)

    /** A promotion: its [title] and link; [adLabel] marks an advertisement, whose information is [adTitle] and [adText]. */
    class Promotion(val title: String, val url: String, val adLabel: String? = null, val adTitle: String = "", val adText: String = "")

    private class Promotions(val title: String, val promotions: List<Promotion>)

    /** A brand zone: a tap opens [url] or, when set, the store [storeId]; its advertisement's label and information. */
    class BrandZone(
        val title: String, val url: String?, val storeId: String?, val adLabel: String, val adTitle: String, val adText: String,
        val products: List<Store> = emptyList(),
    )

    class AdsBanner(val imageUrl: String, val url: String)

    private val carousels = CopyOnWriteArrayList<Any>()

    /** Puts a [BrandZone] or an [AdsBanner] after the carousels put so far. */
    fun putWidget(widget: Any) {
        carousels += widget
    }

    /** Drops every carousel put so far. */
    fun clearCarousels() = carousels.clear()

    fun putPromotions(title: String, promotions: List<Promotion>) {
        carousels += Promotions(title, promotions)
    }

    /** A video of the feed; a [buttonText] makes a button that opens [buttonUrl] as [showMode] says. */
    class Video(
        val id: String, val url: String, val title: String, val description: String?, val storeId: String?,
        val buttonText: String? = null, val buttonUrl: String? = null, val showMode: String? = null,
    )

    private val videos = CopyOnWriteArrayList<Video>()

    fun putVideo(video: Video) {
        videos += video
    }

    fun putCarousel(title: String, stores: List<Store>) {
        carousels += Carousel(title, stores)
    }

    /** The answer to a main-screen request, or null when the request is no main-screen endpoint. */
    fun answer(method: String, path: String): Pair<Int, String>? {
        if (method == "GET" && path == "api/video-feeds") return 200 to videoFeed()
        if (method != "GET" || path != "api/v1/screens/main") return null
        if (carousels.isEmpty()) return 404 to "{}"
        return 200 to buildJsonObject {
            putJsonArray("items") {
                for (carousel in carousels) addJsonObject {
                    when (carousel) {
                        is Carousel -> {
                            put("__component", "items.carousel-stores-widget")
                            put("title", carousel.title)
                            putJsonArray("stores") {
                                for (store in carousel.stores) addJsonObject {
                                    put("itemId", store.id)
                                    put("name", store.name)
                                    putJsonObject("logo") { put("url", "https://img.example/${store.id}") }
                                }
                            }
                        }
                        is Promotions -> {
                            put("__component", "items.carousel-promotion-widget")
                            put("title", carousel.title)
                            putJsonArray("promos") {
                                for (promotion in carousel.promotions) addJsonObject {
                                    put("title", promotion.title)
                                    put("url", promotion.url)
                                    put("gradient", false)
                                    putJsonObject("logo") { put("url", "https://img.example/logo") }
                                    promotion.adLabel?.let { label ->
                                        putJsonObject("adsInfo") { put("title", label); put("subtitle", promotion.adTitle); put("text", promotion.adText) }
                                    }
                                }
                            }
                        }
                        is BrandZone -> {
                            put("__component", "items.brand-zone-widget")
                            put("title", carousel.title)
                            putJsonObject("logoMedia") { put("imageUrl", "https://img.example/brand-logo") }
                            carousel.url?.let { put("redirectUrl", it) }
                            carousel.storeId?.let { put("storeId", it) }
                            putJsonObject("brandBannerImage") { put("imageUrl", "https://img.example/brand-banner") }
                            putJsonObject("adsInfo") { put("title", carousel.adLabel); put("subtitle", carousel.adTitle); put("text", carousel.adText) }
                            putJsonArray("bannerProducts") {
                                for (product in carousel.products) addJsonObject {
                                    put("__component", "items.brand-zone-product")
                                    put("id", product.id)
                                    putJsonObject("partnerLogo") { put("imageUrl", "https://img.example/${product.id}") }
                                    put("isInWishlist", false)
                                    put("name", product.name)
                                    put("actualPrice", "10")
                                }
                            }
                        }
                        is AdsBanner -> {
                            put("__component", "items.ads-banner-stores-widget")
                            putJsonObject("image") { put("url", carousel.imageUrl) }
                            put("bannerUrl", carousel.url)
                        }
                    }
                }
            }
        }.toString()
    }

    private fun videoFeed(): String = buildJsonObject {
        putJsonArray("data") {
            for (video in videos) addJsonObject {
                put("id", video.id)
                putJsonObject("attributes") {
                    putJsonObject("video") {
                        putJsonObject("data") { put("id", "v-${video.id}"); putJsonObject("attributes") { put("url", video.url) } }
                    }
                    put("title", video.title)
                    video.description?.let { put("description", it) }
                    video.storeId?.let { put("store_id", it) }
                    video.buttonText?.let { text ->
                        putJsonObject("button") {
                            put("id", "b-${video.id}")
                            put("text", text)
                            video.buttonUrl?.let { put("item_url", it) }
                            video.showMode?.let { put("show_mode", it) }
                        }
                    }
                }
            }
        }
    }.toString()
}
