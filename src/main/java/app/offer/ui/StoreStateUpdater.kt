package app.offer.ui

import events2.ProductCardState
import meltarex.MeltaRexDialogModel
import wishlist.event.WishlistState

// Puts the auth dialog model into the screen state picked by kind.
class StoreStateUpdater(
    val value: MeltaRexDialogModel,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Casts the state to the type that kind selects, so a state of any other type throws
     * ClassCastException. Kinds 2 and 4 always set the model.
     */
    override fun invoke(w: Any?): Any? {
        return when (kind) {
            // Kind 1 is ShowAuthDialog in app/ads/ProductCardV2Updates.kt, kind 0
            // app/mainscreen/DialogStateUpdater.kt (moved).

            // This state only has the product info sheet to clear.
            2 -> {
                val n = w as ProductCardState
                n.copy(productInfoBottomSheetData = null, meltaRexDialogModel = value)
            }

            // Kind 3 is app/sheet/DisplayUpdate.kt, the former default the store page's withModeStyle
            // in app/offer/DetailedStoreReducers.kt (moved); kind 4 is now the default.
            else -> {
                val h = w as WishlistState
                h.copy(meltaRexDialogModel = value)
            }
        }
    }
}
