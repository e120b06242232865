package app.ads

import app.analytics2.ProductCardTracker
import app.dimension.ShopDimension
import app.flow.fragment.FragmentExecutorHolder
import app.product.util.ComposeUtils
import app.state3.StateViewModel
import events2.*

class GalleryViewModel(private val productCardRouter: FragmentExecutorHolder, private val analytics: ProductCardTracker) : StateViewModel() {

    override fun createInitialState() = GalleryState()

    fun handleAction(action: GalleryAction) {
        when (action) {
            is ScreenInputInit -> {
                // Input is stored before tracking, so later Close and Choose clicks can build the
                // same dimensions.
                update { copy(input = action.input) }
                val dims = analytics.buildGalleryDimensions(action.input)
                analytics.source.trackEvent(ProductCardTracker.createEvent("Photo", "Impression", dims.toEventParams()))
            }
            is CloseClick -> {
                val input = (currentState as GalleryState).input
                if (input != null) {
                    val dims = analytics.buildGalleryDimensions(input)
                    // DIM_7 separates a system back gesture from the on-screen close button.
                    dims.addDimensions(Pair(ShopDimension.DIM_7, if (action.isSystem) "System" else "Functional"))
                    analytics.source.trackEvent(ProductCardTracker.createEvent("Photo", "Close", dims.toEventParams()))
                }
                // Sent even when input is null, so closing never depends on analytics; the
                // selected index may be null.
                ComposeUtils.runWhenReady(productCardRouter.fragmentExecutor,
                    ProductCardAction.BackFromGallery((currentState as GalleryState).fullScreenModel?.selectedIndex)
                )
            }
            is ChooseClick -> {
                val input = (currentState as GalleryState).input
                if (input != null) {
                    val dims = analytics.buildGalleryDimensions(input)
                    analytics.source.trackEvent(ProductCardTracker.createEvent("Photo", "Choose", dims.toEventParams()))
                }
                // The index updates even when tracking is skipped for lack of input.
                update { copy(selectedIndex = action.index) }
            }
            is ScreenImpression -> {
                val input = (currentState as GalleryState).input
                if (input != null) {
                    val dims = analytics.buildGalleryDimensions(input)
                    analytics.source.trackEvent(ProductCardTracker.createEvent("Photo", "Impression", dims.toEventParams()))
                }
            }
        }
    }
}
