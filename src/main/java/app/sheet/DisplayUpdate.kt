package app.sheet

import meltarex.MeltaRexDialogModel
import productcard.event.ProductCardState

/**
 * Kind 3 of the merged `app.offer.ui.StoreStateUpdater` (its lines moved here), the one the all-shops screen's view
 * model (`stores.StoreViewModel`) names: shows [value], the sign-in dialog, over the screen's content.
 */
class DisplayUpdate(private val value: MeltaRexDialogModel) : (ProductCardState) -> ProductCardState {
    override fun invoke(p: ProductCardState): ProductCardState =
        // Only the Content event can carry the dialog; other events pass through
        // unchanged.
        if (p is productcard.event.Content) {
            p.copy(eridBottomSheetData = null, meltaRexDialogModel = value)
        } else {
            p
        }
}
