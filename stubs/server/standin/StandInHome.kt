package standin

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * The main screen's endpoint of [StandInServer] (the app's server is not here), answered from the store carousels
 * a test puts with [putCarousel]:
 * - `GET api/v1/screens/main` : the main screen's widgets ("__component"), one `items.carousel-stores-widget` a
 *   carousel, in the order they were put; with no carousel put -> 404.
 */
class StandInHome {

    class Store(val id: String, val name: String)

    private class Carousel(val title: String, val stores: List<Store>)

    private val carousels = CopyOnWriteArrayList<Carousel>()

    fun putCarousel(title: String, stores: List<Store>) {
        carousels += Carousel(title, stores)
    }

    /** The answer to a main-screen request, or null when the request is no main-screen endpoint. */
    fun answer(method: String, path: String): Pair<Int, String>? {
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
}
