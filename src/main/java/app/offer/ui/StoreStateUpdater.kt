package app.offer.ui

import events2.ProductCardState
import meltarex.MeltaRexDialogModel
import productcard.event.ProductCardEvent
import storecontent.Content
import storecontent.DetailedStoreState
import wishlist.event.WishlistState

// Puts the auth dialog model into the screen state picked by kind.
class StoreStateUpdater(
    val value: MeltaRexDialogModel,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Casts the state to the type that kind selects, so a state of any other type throws
     * ClassCastException. Kinds 2 and 4 always set the model. Kind 3 and the default set
     * it only in one sub-state and otherwise return the input unchanged.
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

            4 -> {
                val h = w as WishlistState
                h.copy(meltaRexDialogModel = value)
            }

            3 -> {
                val p = w as ProductCardEvent
                // Only the Content event can carry the dialog; other events pass through
                // unchanged.
                if (p is productcard.event.Content) {
                    p.copy(eridBottomSheetData = null, meltaRexDialogModel = value)
                } else {
                    p
                }
            }

            else -> {
                // Any kind not listed above lands here. The model goes into the nested uiState
                // only when it is Content.
                val u = w as DetailedStoreState
                val uiState = u.uiState
                if (uiState is Content) {
                    u.copy(uiState = uiState.copy(meltaRexDialogModel = value))
                } else {
                    u
                }
            }
        }
    }
}
