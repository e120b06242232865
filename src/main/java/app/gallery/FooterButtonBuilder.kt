/*
 * Packs three different lambdas into one Function1 chosen by an integer variant: variant 0 fills a
 * LazyListScope with gallery row items, variant 1 sets up a pay button for a restructuring option,
 * and any other value sets up a pay button for a split option. The constructors store their
 * arguments in seven untyped slots. invoke casts each slot back to the type its variant expects,
 * so the slot order set by each constructor must match those casts. Both button variants build a
 * text key from the screen's parent key path, read the button text from the screen texts and
 * attach a click handler.
 */
package app.gallery

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.actions.RestructuringOptionHandler
import app.cards.analytics.RestructuringAnalyticsEvent
import app.cards.analytics.SplitAnalyticsEvent
import app.content.ProductCardImage
import app.keys.TextKeyFactory
import app.optionscreens.OptionPaymentController
import app.optionscreens.RestructuringConfirmationState
import app.optionscreens.SplitOptionHandler
import app.options.ScreenActionHandler
import app.loyalty.OrderDetails
import app.orders.OrderRequestData
import app.productcard.navigation.ProxyTagLambda
import app.screen2.ButtonState
import app.sdui.RenderContext
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring
import com.valvotra.bnpl.data.local.entity.option.OptionSplit

/**
 * Each slot holds a different type depending on the variant, and invoking with slots that do not
 * match the variant throws ClassCastException at the first cast that fails.
 */
class FooterButtonBuilder private constructor(
    private val variant: Int,
    private val state: Any?,
    private val action: Any?,
    private val option: Any?,
    private val loadingController: Any?,
    private val screenStateController: Any?,
    private val eventHandler: Any?
) : Function1<Any?, Unit> {

    /**
     * This gallery constructor always uses variant 0. It stores imagesState in state,
     * selectedState in action, pagerState in option, images in loadingController, selection in
     * screenStateController and renderContext in eventHandler.
     */
    constructor(
        imagesState: MutableState<List<ProductCardImage>>,
        pagerState: DiscountResolver,
        images: ArrayList<ProductCardImage>,
        selection: androidx.compose.ui.unit.Dp,
        renderContext: RenderContext?,
        selectedState: MutableState<*>
    ) : this(0, imagesState, selectedState, pagerState, images, selection, renderContext)

    /**
     * This is the button constructor. Variant 1 expects a RestructuringConfirmationState in state
     * and an OptionPaymentController in loadingController. Any other variant expects an
     * OptionPaymentController in state and OrderDetails in loadingController.
     */
    constructor(
        state: Any?,
        action: OrderRequestData,
        option: Any,
        loadingController: Any?,
        screenStateController: AnalyticsEvent,
        eventHandler: ScreenActionHandler,
        variant: Int
    ) : this(variant, state, action, option, loadingController, screenStateController, eventHandler)

    override fun invoke(receiver: Any?) {
        when (variant) {
            0 -> {
                val lazyRow = receiver as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val imagesState = state as MutableState<List<ProductCardImage>>
                // The list is read once, so the item count and every item lambda below see the
                // same list.
                val currentImages = imagesState.value

                lazyRow.items(
                    count = currentImages.size,
                    contentType = ProxyTagLambda(currentImages, 2)
                ) { index ->
                    @Suppress("UNCHECKED_CAST")
                    GalleryRowItemContent(
                        index,
                        currentImages,
                        option as DiscountResolver,
                        loadingController as ArrayList<ProductCardImage>,
                        screenStateController as androidx.compose.ui.unit.Dp,
                        eventHandler as RenderContext?,
                        imagesState,
                        action as MutableState<*>
                    )
                }
            }
            1 -> {
                val button = receiver as ButtonState
                val screenState = state as RestructuringConfirmationState
                val order = action as OrderRequestData
                val optionRestructuring = option as OptionRestructuring
                // Text key path: the screen's parent key followed by the button's own key.
                val path = ArrayList<String>()
                val parentKey = screenState.parentKey
                if (parentKey != null) {
                    path.addAll(parentKey.path)
                }
                val key = TextKeyFactory.create("buttonPay", 1, path, path)
                // The option and the order are passed as format arguments for the button text.
                button.config = screenState.texts.getString(key, arrayOf(optionRestructuring, order))

                button.onClick = RestructuringOptionHandler(
                    loadingController as OptionPaymentController,
                    optionRestructuring,
                    screenStateController as RestructuringAnalyticsEvent,
                    eventHandler as ScreenActionHandler,
                    2
                )
            }
            else -> {
                val button = receiver as ButtonState
                val controller = state as OptionPaymentController
                // The split screen's state comes from the controller instead of a slot, and the
                // same controller is then handed to SplitOptionHandler.
                val splitState = controller.splitState()
                val order = action as OrderRequestData
                val optionSplit = option as OptionSplit
                // With no parent key the path stays empty and the key is created from an empty
                // list.
                val path = ArrayList<String>()
                val parentKey = splitState.parentKey
                if (parentKey != null) {
                    path.addAll(parentKey.path)
                }
                val key = TextKeyFactory.create("buttonPay", 1, path, path)
                button.config = splitState.texts.getString(key, arrayOf(optionSplit, order))

                button.onClick = SplitOptionHandler(
                    controller,
                    optionSplit,
                    order,
                    loadingController as OrderDetails,
                    screenStateController as SplitAnalyticsEvent,
                    eventHandler as ScreenActionHandler,
                    0
                )
            }
        }
    }
}
