package app.ads

import app.sheet2.BottomSheetData
import productcard.event.BannerAdsBadgeClicked
import productcard.event.Content
import productcard.event.ProductCardInitial
import productcard.event.ProductCardState

/**
 * Gap filled for the all-shops screen's view model (`stores.StoreViewModel`): its banners' state changes: the ads
 * badge's sheet opened, the open sheets and dialog closed (also when the start screen is opened), and a retry,
 * which shows the screen loading.
 */
object AdvertisementBanner {

    class AdsBadgeClicked(private val action: BannerAdsBadgeClicked) : (ProductCardState) -> ProductCardState {
        override fun invoke(state: ProductCardState) =
            (state as? Content)?.copy(bottomSheet = BottomSheetData(action.bottomSheetTitle, action.bottomSheetText)) ?: state
    }

    object BannerClosed : (ProductCardState) -> ProductCardState {
        override fun invoke(state: ProductCardState) =
            (state as? Content)?.copy(bottomSheet = null, eridBottomSheetData = null) ?: state
    }

    object StartupOpened : (ProductCardState) -> ProductCardState {
        override fun invoke(state: ProductCardState) = (state as? Content)?.copy(meltaRexDialogModel = null) ?: state
    }

    object Retry : (ProductCardState) -> ProductCardState {
        override fun invoke(state: ProductCardState) = state as? Content ?: ProductCardInitial
    }
}
