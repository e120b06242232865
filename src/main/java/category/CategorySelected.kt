package category

import app.mainscreen.MainScreenState
import app.sheet2.BottomSheetData

/**
 * Gap filled for `app.offer.ui.StoreViewModel` (an ad's label tapped): a state update that opens the ad's
 * information sheet with [title] and [text]. Kind 1 is the main screen's.
 */
class CategorySelected(val title: String, val text: String, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(state: Any?): Any? =
        (state as MainScreenState).copy(eridBottomSheetData = BottomSheetData(title, text))
}
