package standin

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * The main screen's and the video feed's endpoints of [StandInServer] (the app's server and its content service are
 * not here), answered from the store carousels and videos a test puts with [putCarousel] and [putVideo]:
 * - `GET api/v1/screens/main` : the main screen's widgets ("__component"), one `items.carousel-stores-widget` a
 *   carousel, in the order they were put; with no carousel put -> 404.
 * - `GET api/video-feeds` : the video feed in the content service's form (`data` items with `id` and `attributes`:
 *   the video's `url`, `title`, `description`, `store_id`, a `button`), in the order the videos were put.
 */
class StandInHome {

    class Store(val id: String, val name: String)

    private class Carousel(val title: String, val stores: List<Store>)

    private val carousels = CopyOnWriteArrayList<Carousel>()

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
