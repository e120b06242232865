package app.ui.delegate

/**
 * For `app/loyalty/datepicker/LoyaltyDatePickerFragment.kt` (`DelegateHolder(TaggedCallback(null, 17))`):
 * holds a screen's view-binding factory (kind 17: the date picker's ready view).
 */
class DelegateHolder(val factory: (Any?) -> Any?)
