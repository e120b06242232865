package app.offer.ui

import app.mainscreen.Loading
import app.mainscreen.MainScreenState
import events2.ProductCardState
import events2.ProductCardStateV2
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
     * ClassCastException. Kinds 1, 2 and 4 always set the model. Kinds 0 and 3 and the default set
     * it only in one sub-state and otherwise return the input unchanged.
     */
    override fun invoke(w: Any?): Any? {
        return when (kind) {
            // Clears both bottom sheets so the auth dialog is the only overlay left in this state.
            1 -> {
                val o = w as ProductCardStateV2
                o.copy(
                    productInfoBottomSheetData = null,
                    sizeTableBottomSheetData = null,
                    meltaRexDialogModel = value,
                )
            }

            // This state only has the product info sheet to clear.
            2 -> {
                val n = w as ProductCardState
                n.copy(productInfoBottomSheetData = null, meltaRexDialogModel = value)
            }

            4 -> {
                val h = w as WishlistState
                h.copy(meltaRexDialogModel = value)
            }

            0 -> {
                val m = w as MainScreenState
                // Outside Loading the model is dropped, so a dialog that arrives after loading
                // finishes is never shown.
                if (m.screenStatus is Loading) {
                    m.copy(meltaRexDialogModel = value)
                } else {
                    m
                }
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
