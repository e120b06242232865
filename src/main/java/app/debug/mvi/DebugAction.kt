package app.debug.mvi

/**
 * For `app/debug2/CheckoutViewModel.kt` and its screen `app/debug2/DebugScreen.kt` (which names it
 * `DebugScreenAction`): what the debug menu's root sends its view model. [Open], [Clear], [ClearAll] and [Last]
 * open the build info, the feature toggles, the fast navigation and the environments; [Close] steps back and
 * [Reset] leaves the menu; [Refresh] clears the shops cache and [Wishlist] the anonymous wishlist's count.
 */
sealed interface DebugAction {
    object Open : DebugAction
    object Close : DebugAction
    object Clear : DebugAction
    object ClearAll : DebugAction
    object Last : DebugAction
    object Idle : DebugAction
    object Refresh : DebugAction
    object Wishlist : DebugAction
    object Reset : DebugAction
}
