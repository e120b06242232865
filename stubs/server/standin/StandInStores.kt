package standin

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * The store endpoints of [StandInServer] (the app's server is not here), answered from the stores a test puts
 * with [put]; a store's products are served [PAGE_SIZE] a page, the client's favourites are kept in [wishlist].
 * - `GET api/v1/screens/store?storeId=` : the store page's widgets ("__component"): the store's header, the widgets
 *   a test put with [putWidgets] (its information, pay-in-parts widget, ads carousel of its products' images, the
 *   other stores put as a set, its footer button) and the first page of its products; an unknown store -> 404.
 * - `GET api/v1/stores/{store_id}/products?page=` : a further page of the store's products; a page in
 *   [failingPages] -> 500.
 * - `PUT` / `DELETE api/v1/wishlist/{stores|products}/{id}` : adds to / removes from [wishlist].
 * - `GET api/v1/wishlist/products`, `GET api/v1/wishlist/stores` : the favourite products (of the stores put) and
 *   stores in [wishlist].
 * - `GET api/v1/screens/product?productId=` : the product page's widgets: its header (the product's name, whether
 *   it is a favourite) and its store; a product of no store put -> 404.
 * - `GET api/v1/screens/product-v2?variantId=` : the second card's widgets for a product taken as its variant: the
 *   header by variant id (its name, whether it is a favourite), its photos (as many as the product's `photos`), its
 *   store as the seller and, when the product has one, its brand (id: the brand's name in lower case), each marked as a favourite or not,
 *   and when it has one its pay-in-parts title (`product.valvotra-products-widget-v2`), its details
 *   (`product.information-products-widget-v2`, titled "About this product") and its basic attributes
 *   (`product.basic-products-widget-v2`: the title put, its store as the seller, its brand); unknown -> 404.
 * - `PUT` / `DELETE api/v1/wishlist/{sellers|brands}/{id}` : as for stores and products.
 * - `GET api/v1/screens/seller?sellerId=` : a store put, as a seller: its header (name, subtitle, whether it is a
 *   favourite) and an ads carousel of its products' images, the first one labelled as an ad; unknown -> 404.
 * - `GET api/v1/screens/brand?brandId=` : the brand of the products put: its information widget (its name, how many
 *   of its products how many stores sell); a brand of no product -> 404.
 * - `GET api/v1/screens/landing-valvotra` : the landing page a test put with [putLanding]: its main texts and its
 *   back button; none put -> 404.
 * - `GET api/v1/screens/shops` : the all-shops page: the ads banner a test put as [shopsBanner]
 *   (`items.ads-banner-stores-widget`), then one set of all the stores put (their subtitle as the category), each
 *   marked as a favourite or not.
 */
class StandInStores {

    class Product(
        val id: String, val name: String, val price: String, val brand: String? = null, val photos: Int = 0, val inParts: String? = null,
        val details: String? = null, val basicTitle: String? = null,
    )

    private class Store(val name: String, val subtitle: String?, val products: List<Product>)

    private val stores = ConcurrentHashMap<String, Store>()

    /** Favourite ids, as `stores/{id}`, `products/{id}`, `sellers/{id}` or `brands/{id}`. */
    val wishlist: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun put(storeId: String, name: String, subtitle: String?, products: List<Product>) {
        stores[storeId] = Store(name, subtitle, products)
    }

    /** A store page's further widgets: each (title to text, title to link, title to subtitle) served when set. */
    class Widgets(
        val information: Pair<String, String>? = null,
        val button: Pair<String, String>? = null,
        val inParts: Pair<String, String>? = null,
        val ads: Boolean = false,
        val otherStores: Boolean = false,
    )

    private val widgets = ConcurrentHashMap<String, Widgets>()

    fun putWidgets(storeId: String, storeWidgets: Widgets) {
        widgets[storeId] = storeWidgets
    }

    /** The all-shops page's ads banner: its image, its link, its advertisement's label and information. */
    class Banner(val imageUrl: String, val url: String, val adLabel: String, val adTitle: String, val adText: String)

    @Volatile
    var shopsBanner: Banner? = null

    /** Product pages answered with a failure, as `{storeId}/{page}`. */
    val failingPages: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @Volatile
    private var landing: Pair<List<String>, String>? = null

    fun putLanding(texts: List<String>, backText: String) {
        landing = texts to backText
    }

    /** The answer to a store request, or null when the request is no store endpoint. */
    fun answer(method: String, path: String, query: String?): Pair<Int, String>? {
        val params = query.orEmpty().split('&').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
        val products = PRODUCTS.matchEntire(path)
        val favourite = WISHLIST.matchEntire(path)
        return when {
            method == "GET" && path == "api/v1/screens/store" -> {
                val storeId = params["storeId"] ?: return 400 to "{}"
                val store = stores[storeId] ?: return 404 to "{}"
                200 to buildJsonObject {
                    putJsonArray("items") {
                        addJsonObject {
                            put("__component", "store.header-info-stores-widget")
                            put("storeId", storeId)
                            put("isHeader", true)
                            put("name", store.name)
                            store.subtitle?.let { put("subtitle", it) }
                            put("isInWishlist", "stores/$storeId" in wishlist)
                        }
                        val more = widgets[storeId] ?: Widgets()
                        more.information?.let { (title, text) ->
                            addJsonObject {
                                put("__component", "store.information-stores-widget")
                                put("storeId", storeId); put("title", title); put("storeDescription", text)
                            }
                        }
                        more.inParts?.let { (title, subtitle) ->
                            addJsonObject {
                                put("__component", "store.can-valvotra-stores-widget")
                                put("title", title); put("subtitle", subtitle)
                                putJsonObject("image") { put("url", "https://img.example/valvotra") }
                            }
                        }
                        if (more.ads) addJsonObject {
                            put("__component", "store.ads-carousel-stores-widget")
                            put("storeId", storeId)
                            putJsonArray("bannerImages") {
                                for (product in store.products) addJsonObject { put("image", "https://img.example/ads/${product.id}") }
                            }
                        }
                        add(productSet(storeId, store, 1, asWidget = true))
                        if (more.otherStores) add(storeSet { it != storeId })
                        more.button?.let { (title, link) ->
                            addJsonObject {
                                put("__component", "store.button-stores-widget")
                                put("title", title); put("isFooter", true); put("storeId", storeId); put("buttonUrl", link)
                                put("generalSettings", JsonNull)
                            }
                        }
                    }
                }.toString()
            }
            method == "GET" && path == "api/v1/screens/landing-valvotra" -> {
                val (texts, backText) = landing ?: return 404 to "{}"
                200 to buildJsonObject {
                    putJsonArray("items") {
                        for (text in texts) addJsonObject { put("__component", "landing.main-text-widget"); put("title", text) }
                        addJsonObject { put("__component", "landing.button-back-widget"); put("text", backText) }
                    }
                }.toString()
            }
            method == "GET" && path == "api/v1/screens/product" -> {
                val productId = params["productId"] ?: return 400 to "{}"
                val (storeId, store) = stores.entries.firstOrNull { e -> e.value.products.any { it.id == productId } } ?: return 404 to "{}"
                200 to buildJsonObject {
                    putJsonArray("items") {
                        addJsonObject {
                            put("__component", "product.header-products-widget")
                            put("isHeader", true)
                            put("isInWishlist", "products/$productId" in wishlist)
                            put("description", store.products.first { it.id == productId }.name)
                        }
                        addJsonObject {
                            put("__component", "product.shop-products-widget")
                            put("id", storeId)
                            put("logoUrl", "https://img.example/logo/$storeId")
                            put("name", store.name)
                            put("category", store.subtitle.orEmpty())
                            put("isInWishlist", "stores/$storeId" in wishlist)
                        }
                    }
                }.toString()
            }
            method == "GET" && path == "api/v1/screens/product-v2" -> {
                val variantId = params["variantId"] ?: return 400 to "{}"
                val (storeId, store) = stores.entries.firstOrNull { e -> e.value.products.any { it.id == variantId } } ?: return 404 to "{}"
                val product = store.products.first { it.id == variantId }
                200 to buildJsonObject {
                    putJsonArray("items") {
                        addJsonObject {
                            put("__component", "product.header-products-widget-v2")
                            put("isHeader", true)
                            putJsonObject("contentByVariantId") {
                                putJsonObject(variantId) {
                                    put("isInWishlist", "products/$variantId" in wishlist)
                                    put("description", product.name)
                                }
                            }
                        }
                        if (product.photos > 0) addJsonObject {
                            put("__component", "product.media-products-widget-v2")
                            putJsonObject("contentByVariantId") {
                                putJsonObject(variantId) {
                                    putJsonArray("media") {
                                        for (n in 1..product.photos) addJsonObject {
                                            put("imageId", "$variantId-$n"); put("imageUrl", "https://img.example/$variantId/$n")
                                            put("imageExt", "jpg"); put("imageWidth", 1); put("imageHeight", 1)
                                        }
                                    }
                                }
                            }
                        }
                        addJsonObject {
                            put("__component", "product.seller-products-widget-v2")
                            put("id", storeId)
                            put("logoUrl", "https://img.example/logo/$storeId")
                            put("name", store.name)
                            put("subtitle", store.subtitle.orEmpty())
                            put("isInWishlist", "sellers/$storeId" in wishlist)
                        }
                        product.inParts?.let { title ->
                            addJsonObject {
                                put("__component", "product.valvotra-products-widget-v2")
                                put("urlLogo", "https://img.example/logo/valvotra")
                                putJsonObject("contentByVariantId") {
                                    putJsonObject(variantId) { put("title", title); put("isAvailable", true) }
                                }
                            }
                        }
                        product.details?.let { text ->
                            addJsonObject {
                                put("__component", "product.information-products-widget-v2")
                                put("title", "About this product")
                                putJsonObject("contentByVariantId") { putJsonObject(variantId) { put("productAbout", text) } }
                            }
                        }
                        product.basicTitle?.let { title ->
                            addJsonObject {
                                put("__component", "product.basic-products-widget-v2")
                                put("sellerId", storeId)
                                product.brand?.let { put("brandId", brandIdOf(it)) }
                                put("title", title)
                                putJsonObject("contentByVariantId") {}
                            }
                        }
                        product.brand?.let { brand ->
                            val brandId = brandIdOf(brand)
                            addJsonObject {
                                put("__component", "product.brand-products-widget")
                                put("id", brandId)
                                put("logoUrl", "https://img.example/logo/$brandId")
                                put("name", brand)
                                put("subtitle", "")
                                put("isInWishlist", "brands/$brandId" in wishlist)
                            }
                        }
                    }
                }.toString()
            }
            method == "GET" && path == "api/v1/screens/seller" -> {
                val sellerId = params["sellerId"] ?: return 400 to "{}"
                val store = stores[sellerId] ?: return 404 to "{}"
                200 to buildJsonObject {
                    putJsonArray("items") {
                        addJsonObject {
                            put("__component", "seller.header-info-widget-v2")
                            put("sellerId", sellerId)
                            put("isHeader", true)
                            put("name", store.name)
                            store.subtitle?.let { put("subtitle", it) }
                            put("isInWishlist", "sellers/$sellerId" in wishlist)
                        }
                        addJsonObject {
                            put("__component", "seller.ads-carousel-widget-v2")
                            put("sellerId", sellerId)
                            putJsonArray("bannerImages") {
                                store.products.forEachIndexed { index, product ->
                                    addJsonObject {
                                        put("image", "https://img.example/${product.id}")
                                        if (index == 0) putJsonObject("adsInfo") {
                                            put("title", "Ad")
                                            put("subtitle", "Advertiser")
                                            put("text", store.name)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }.toString()
            }
            method == "GET" && path == "api/v1/screens/brand" -> {
                val brandId = params["brandId"] ?: return 400 to "{}"
                val sellers = stores.entries.filter { e -> e.value.products.any { it.brand?.let(::brandIdOf) == brandId } }
                val products = sellers.flatMap { e -> e.value.products.filter { it.brand?.let(::brandIdOf) == brandId } }
                if (products.isEmpty()) return 404 to "{}"
                200 to buildJsonObject {
                    putJsonArray("items") {
                        addJsonObject {
                            put("__component", "brand.information-brands-widget")
                            put("brandId", brandId)
                            put("title", products.first().brand)
                            put("brandDescription", "${products.size} products in ${sellers.size} stores")
                        }
                    }
                }.toString()
            }
            method == "GET" && path == "api/v1/wishlist/products" -> 200 to buildJsonObject {
                putJsonArray("products") {
                    for ((_, store) in stores.entries.sortedBy { it.key }) for (product in store.products) {
                        if ("products/${product.id}" in wishlist) add(productJson(store, product))
                    }
                }
                putJsonObject("pagination") { put("endOfPagination", true); put("setProducts", "wishlist"); put("currentPage", 1) }
            }.toString()
            method == "GET" && path == "api/v1/wishlist/stores" -> 200 to storeSet { "stores/$it" in wishlist }.toString()
            method == "GET" && path == "api/v1/screens/shops" -> 200 to buildJsonObject {
                putJsonArray("items") {
                    shopsBanner?.let { banner ->
                        addJsonObject {
                            put("__component", "items.ads-banner-stores-widget")
                            putJsonObject("image") { put("url", banner.imageUrl) }
                            put("webLink", banner.url)
                            putJsonObject("adsInfo") { put("title", banner.adLabel); put("subtitle", banner.adTitle); put("text", banner.adText) }
                        }
                    }
                    add(storeSet { true })
                }
            }.toString()
            method == "GET" && products != null -> {
                val storeId = products.groupValues[1]
                val store = stores[storeId] ?: return 404 to "{}"
                val page = params["page"]?.toIntOrNull()?.takeIf { it >= 1 } ?: return 400 to "{}"
                if ("$storeId/$page" in failingPages) return 500 to "{}"
                200 to productSet(storeId, store, page, asWidget = false).toString()
            }
            favourite != null && (method == "PUT" || method == "DELETE") -> {
                val key = "${favourite.groupValues[1]}/${favourite.groupValues[2]}"
                if (method == "PUT") wishlist += key else wishlist -= key
                200 to ""
            }
            else -> null
        }
    }

    private fun brandIdOf(brand: String) = brand.lowercase().replace(' ', '-')

    private fun productSet(storeId: String, store: Store, page: Int, asWidget: Boolean): JsonObject {
        val pages = store.products.chunked(PAGE_SIZE)
        return buildJsonObject {
            if (asWidget) put("__component", "product.set-of-products-widget")
            putJsonArray("products") {
                for (product in pages.getOrElse(page - 1) { emptyList() }) add(productJson(store, product))
            }
            putJsonObject("pagination") {
                put("endOfPagination", page >= pages.size)
                put("setProducts", storeId)
                put("currentPage", page)
            }
        }
    }

    private fun productJson(store: Store, product: Product) = buildJsonObject {
        put("id", product.id)
        putJsonObject("media") { put("imageUrl", "https://img.example/${product.id}"); put("imageWidth", 1); put("imageHeight", 1) }
        put("isInWishlist", "products/${product.id}" in wishlist)
        put("name", product.name)
        put("storeName", store.name)
        put("actualPrice", product.price)
    }

    /** A set of the stores put that [included] picks by id, each marked as a favourite or not. */
    private fun storeSet(included: (String) -> Boolean) = buildJsonObject {
        put("__component", "store.set-stores-widget")
        putJsonArray("stores") {
            for ((storeId, store) in stores.entries.sortedBy { it.key }) if (included(storeId)) addJsonObject {
                put("storeId", storeId)
                put("name", store.name)
                put("image", "https://img.example/$storeId")
                put("category", store.subtitle.orEmpty())
                put("isValvotraPartner", true)
                put("isInWishlist", "stores/$storeId" in wishlist)
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 2
        private val PRODUCTS = Regex("api/v1/stores/([^/]+)/products")
        private val WISHLIST = Regex("api/v1/wishlist/(stores|products|sellers|brands)/([^/]+)")
    }
}
