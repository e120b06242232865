package app.repository

import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.auth.AuthManager
import app.favorites.SessionStatus
import app.garlevik.ContentCacheData
import app.garlevik.ContentItemsData
import app.store.api.DetailedStoreApi
import app.garlevik.AdsInfo
import app.garlevik.Image
import app.widget.content2.ItemsAdsBannerStoresWidgetContentItem
import carousel.ItemsAdsBannerStoresWidgetContentItemDto
import app.widget.content2.StoreItem
import app.widget.content2.StoreSetOfStoresWidgetContentItem
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import storewidgets.StoreSetWidgetContentItemDto

/**
 * For the all-shops screen's view model (`stores.StoreViewModel`): the all-shops page from
 * [DetailedStoreApi] (`GET api/v1/screens/shops`) as [observeStores] gives it (loading, the content items, or the
 * last load's error), loaded again on each [refresh]; and the client's favourite stores.
 */
@Singleton
class ContentRepository @Inject constructor(
    private val api: DetailedStoreApi,
    private val authHolder: AuthHolder,
) : AuthManager {

    private val stores = MutableStateFlow<ContentCacheData>(ContentCacheData.Loading.INSTANCE)

    fun observeStores(): Flow<ContentCacheData> = stores

    override suspend fun refresh() {
        stores.value = ContentCacheData.Loading.INSTANCE
        stores.value = try {
            ContentItemsData(ArrayList(api.getAllShops().contentItems.mapNotNull { dto ->
                // Widgets of kinds the screen doesn't show are left out.
                (dto as? ItemsAdsBannerStoresWidgetContentItemDto)?.let { banner ->
                    ItemsAdsBannerStoresWidgetContentItem(
                        Image(banner.image.url), banner.bannerUrl, banner.webLink, banner.androidDeeplink,
                        banner.adsInfo?.let { AdsInfo(it.adsBadgeText, it.adsBottomSheetTitle, it.adsBottomSheetText) }, null,
                    )
                } ?: (dto as? StoreSetWidgetContentItemDto)?.let { set ->
                    StoreSetOfStoresWidgetContentItem(set.stores.map {
                        StoreItem(it.storeId, it.name, it.imageUrl, it.logoUrl, it.category, it.isValvotraPartner, it.isInWishlist)
                    }, null)
                }
            }))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ContentCacheData.Error(e)
        }
    }

    /** Adds a favourite store for a signed-in client; without a session nothing is sent. */
    suspend fun addStore(storeId: String): SessionStatus {
        if (!(authHolder as AuthHolder2).isAuthorized()) return SessionStatus.Invalid
        api.addToWishlist("stores", storeId)
        return SessionStatus.Valid
    }

    suspend fun removeStore(storeId: String) = api.removeFromWishlist("stores", storeId)
}
