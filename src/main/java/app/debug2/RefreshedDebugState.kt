package app.debug2

import app.debug.mvi.DebugScreenState

/**
 * Kind 1 of the merged `app.product.card.PageOffsetLayerAction` (its kind 0 is a pager's graphics layer): the debug
 * screen's state with the anonymous wishlist's count [pageIndex] and the device id read again, for RefreshCoroutine.
 */
class RefreshedDebugState(val pageIndex: Int, val holder: CheckoutViewModel) : (DebugScreenState) -> DebugScreenState {
    override fun invoke(p1: DebugScreenState): DebugScreenState {
                val state = p1
                val viewModel = holder
                val deviceId = viewModel.eventBus.deviceId
                // The copy keeps every other field of state and sets only the counter and device
                // id.
                return state.copy(
                    currentWishlistCounter = pageIndex,
                    deviceId = deviceId
                )
    }
}
