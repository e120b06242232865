package app.sheet

import meltarex.MeltaRexDialogModel
import productcard.event.Content
import productcard.event.ProductCardState

/**
 * Gap filled for the all-shops screen's view model (`stores.StoreViewModel`): shows [sheetData], the sign-in
 * dialog, over the screen's content.
 */
class DisplayUpdate(private val sheetData: MeltaRexDialogModel) : (ProductCardState) -> ProductCardState {
    override fun invoke(state: ProductCardState) = (state as? Content)?.copy(meltaRexDialogModel = sheetData) ?: state
}
