/*
 * Runs as a coroutine body that uses the fraction to either fire the card's button action or
 * select an index on the card item and then dismiss carouselState.
 */
package app.product.card

import kotlinx.coroutines.CoroutineScope
import model.ProductCardItem

private class PageIndicatorJob(
    val fraction: Float,
    val refs: ProductCardItem,
    val carouselState: InterfaceScanner,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A whole, non-zero fraction selects an index; anything else runs the button action
        if (fraction == 0f || fraction.compareTo(fraction.toInt()) != 0) {
            refs.onButtonClick()
        } else {
            // Whole fractions up to 1, negatives included, select index 0; 2f, 3f and higher
            // select index 1, while 1.5f would have run the button action.
            if (fraction <= 1) {
            refs.onIndexSelected(0)
            } else {
                refs.onIndexSelected(1)
            }
            carouselState.dismiss()
        }
    }

}
