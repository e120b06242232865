package category

import app.mainscreen.MainScreenState
import app.sheet2.BottomSheetData

/**
 * Kind 1 of the merged `app.action.ActionHandler` (its lines moved here), which `app.offer.ui.StoreViewModel`
 * names `category.CategorySelected`: an ad's label tapped opens its information sheet with [first] and [second].
 */
class CategorySelected(
  private val first: String,
  private val second: String,
  private val kind: Int,
) : (Any?) -> Any? {
  override operator fun invoke(input: Any?): Any? {
      val state = input as MainScreenState
      // Returns a new state copy instead of Unit, so callers of this kind must use the return
      // value.
      return state.copy(eridBottomSheetData = BottomSheetData(first, second))
  }
}
