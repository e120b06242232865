package app.ads

import app.sheet2.BottomSheetData
import productcard.event.BannerAdsBadgeClicked
import productcard.event.Content
import productcard.event.ProductCardInitial
import productcard.event.ProductCardState

/**
 * The banner state changes of the all-shops screen's view model (`stores.StoreViewModel`): the ads badge's sheet
 * opened ([AdsBadgeClicked]) and, added for it, the open sheets and dialog closed (also when the start screen is
 * opened), and a retry, which shows the screen loading.
 */
object AdvertisementBanner {

    /** Kind 24 of the merged `X4.DispatchFunction` (its lines moved here). */
    class AdsBadgeClicked(private val clicked: BannerAdsBadgeClicked) : (ProductCardState) -> ProductCardState {
        override fun invoke(event: ProductCardState): ProductCardState {
            val title = clicked.bottomSheetTitle
            val text = clicked.bottomSheetText
            val sheet = BottomSheetData(title, text)
            // Only Content events can carry the sheet. Any other event is returned unchanged,
            // and for Content the dialog is cleared so the sheet is not shown beneath it.
            return if (event is Content) event.copy(bottomSheet = sheet, meltaRexDialogModel = null) else event
        }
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
