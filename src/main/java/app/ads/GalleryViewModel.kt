/*
 * Handles gallery screen actions: ScreenInputInit stores the input and tracks a Photo Impression.
 * Later actions read that stored input to build dimensions and skip tracking while it is null.
 * ChooseClick opens the full-screen model, and CloseClick hands a BackFromGallery action to the
 * product card router's executor.
 */
package app.ads

import app.analytics2.ProductCardTracker
import app.dimension.ShopDimension
import app.flow.fragment.FragmentExecutorHolder
import app.state3.StateViewModel
import events2.*
import util.putPairs
import util.toEventParameters

class GalleryViewModel(private val productCardRouter: FragmentExecutorHolder, private val analytics: ProductCardTracker) : StateViewModel<GalleryState>() {

    override fun createInitialState() = GalleryState(null, null)

    fun handleAction(action: GalleryAction) {
        when (action) {
            is ScreenInputInit -> {
                update { copy(input = action.input) }
                val dims = analytics.buildGalleryDimensions(action.input)
                analytics.source.track(ProductCardTracker.createEvent("Photo", "Impression", dims.toEventParameters()))
            }
            is CloseClick -> {
                val input = currentState().input
                if (input != null) {
                    val dims = analytics.buildGalleryDimensions(input)
                    // DIM_7 is System when action.isSystem is true, otherwise Functional.
                    dims.putPairs(arrayOf(Pair(ShopDimension.DIM_7, if (action.isSystem) "System" else "Functional")))
                    analytics.source.track(ProductCardTracker.createEvent("Photo", "Close", dims.toEventParameters()))
                }
                // Carries the full-screen selected index back, or null if no image was chosen.
                val back = ProductCardAction.BackFromGallery(currentState().fullScreenModel?.selectedIndex)
                // With a listener present, the action is invoked with it; when there is none, or
                // that call yields null, the action is added to the executor's items instead.
                productCardRouter.fragmentExecutor.let { queue -> queue.listener?.let(back) ?: queue.items.add(back) }
            }
            is ChooseClick -> {
                val input = currentState().input
                if (input != null) {
                    val dims = analytics.buildGalleryDimensions(input)
                    analytics.source.track(ProductCardTracker.createEvent("Photo", "Choose", dims.toEventParameters()))
                }
                // The state changes even when input is null, in which case the image list is
                // empty.
                update { copy(fullScreenModel = FullScreenModel(action.index, input?.imageUrls.orEmpty())) }
            }
            is ScreenImpression -> {
                val input = currentState().input
                if (input != null) {
                    val dims = analytics.buildGalleryDimensions(input)
                    analytics.source.track(ProductCardTracker.createEvent("Photo", "Impression", dims.toEventParameters()))
                }
            }
        }
    }
}
