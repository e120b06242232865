package screens

import app.ads.carousel.AdsInfo
import app.ads.carousel.CarouselBannerImage
import app.ads.carousel.SellerAdsCarouselWidgetV2ContentItem
import app.ads.carousel.SellerHeaderInfoWidgetV2ContentItem
import app.seller.state.AdsClicked
import app.seller.state.BannerClicked
import app.seller.state.Content
import app.seller.state.InitialError
import app.seller.state.InitialErrorButtonClicked
import app.seller.state.InitializeWithScreenInput
import app.seller.state.Loading
import app.seller.state.SellerAction
import app.seller.state.SellerEvent
import app.seller.state.SellerState
import app.seller.state.TopBarShareClick
import app.sheet2.BottomSheetData
import app.state3.StateViewModel
import app.util.launchSafely
import common.CacheStore
import errors.toBaseIOException
import navigation.ShopsNavigation
import seller.api.SellerScreenApi
import seller.dto.SellerAdsCarouselWidgetV2ContentItemDto
import seller.dto.SellerHeaderInfoWidgetV2ContentItemDto
import share.createShareIntent

/**
 * For `SellerFragment` (its view model, in no file of the tree): the seller's page from
 * [SellerScreenApi] (`GET api/v1/screens/seller`): its header and ads carousels, the first load's error (case 25 of the
 * merged `app.qr.web.ErrorStateUpdate`, its line moved here) and retry,
 * the seller's favourite mark on the wishlist endpoint (undone when that fails), the share sheet, an ad's label
 * sheet and a banner's link.
 */
class SellerViewModel(
    private val api: SellerScreenApi,
    private val store: CacheStore,
    private val shopsNavigation: ShopsNavigation,
) : StateViewModel<SellerState>() {

    override fun createInitialState() = SellerState(null, Loading)

    fun handleAction(action: SellerAction) {
        when (action) {
            // Loaded once per screen; a later call for the same seller keeps what is shown.
            is InitializeWithScreenInput -> if (currentState().sellerId != action.sellerId) {
                update { copy(sellerId = action.sellerId) }
                load(action.sellerId)
            }
            is InitialErrorButtonClicked -> currentState().sellerId?.let(::load)
            is TopBarShareClick -> shopsNavigation.navigator.startActivity(createShareIntent(action.sellerName))
        }
    }

    fun handleEvent(event: SellerEvent) {
        when (event) {
            is AdsClicked -> updateContent { copy(eridBottomSheetData = BottomSheetData(event.title, event.text)) }
            is BannerClicked -> shopsNavigation.navigator.openUrl(event.url)
        }
    }

    fun onCloseSheet() = updateContent { copy(eridBottomSheetData = null) }

    fun onFavoriteClick() {
        val sellerId = currentState().sellerId ?: return
        val header = (currentState().uiState as? Content)?.toolbarItem ?: return
        val isFavorite = !header.isFavorite
        setFavorite(isFavorite)
        launchSafely(onError = { setFavorite(!isFavorite) }) { store.setSellerFavorite(sellerId, isFavorite) }
    }

    private fun setFavorite(isFavorite: Boolean) =
        updateContent { copy(toolbarItem = toolbarItem?.copy(isFavorite = isFavorite)) }

    private fun updateContent(block: Content.() -> Content) =
        update { (uiState as? Content)?.let { copy(uiState = it.block()) } ?: this }

    private fun load(sellerId: String) {
        update { copy(uiState = Loading) }
        launchSafely(onError = { e -> update { copy(uiState = InitialError(e.toBaseIOException())) } }) {
            val items = api.fetchSeller(sellerId).contentItems
            val header = items.filterIsInstance<SellerHeaderInfoWidgetV2ContentItemDto>().firstOrNull()
                ?.let { SellerHeaderInfoWidgetV2ContentItem(it.isHeader, it.name, it.subtitle, it.isInWishlist, null) }
            val carousels = items.filterIsInstance<SellerAdsCarouselWidgetV2ContentItemDto>().map { dto ->
                SellerAdsCarouselWidgetV2ContentItem(
                    dto.sellerId,
                    dto.bannerImages.map { image ->
                        CarouselBannerImage(
                            image.imageUrl,
                            image.bannerUrl,
                            image.adsInfo?.let { AdsInfo(it.adsBadgeText, it.adsBottomSheetTitle, it.adsBottomSheetText) },
                        )
                    },
                    null,
                )
            }
            update { copy(uiState = Content(header, carousels, null, null, null)) }
        }
    }
}
