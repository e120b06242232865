/*
 * Copies a ProductCardStateV2 with selectedIndex taken from the payload's errorResId: kind 0 reads
 * a ScreenResultLoaded payload, and any other kind reads a ScreenLoading one.
 */
package app.ads

import events2.ProductCardStateV2
import events2.ScreenLoading
import events2.ScreenResultLoaded

private class StateUpdateFunction(
    private val payload: Any,
    private val kind: Int,
) : Function1<ProductCardStateV2, ProductCardStateV2> {

    override operator fun invoke(s: ProductCardStateV2): ProductCardStateV2 = when (kind) {
        0 -> s.copy(selectedIndex = (payload as ScreenResultLoaded).errorResId)
        else -> s.copy(selectedIndex = (payload as ScreenLoading).errorResId)
    }
}
