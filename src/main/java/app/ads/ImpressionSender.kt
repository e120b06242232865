/*
 * Resolves a placement's source text, dispatches the matching block's initial variant (when
 * present) and that source into host state, then tracks a "PDP" "Impression" event built from the
 * current product state.
 */
package app.ads

import app.analytics2.ProductAnalytics
import app.qr.web.TextStateUpdate
import events2.ProductCardStateV2
import session.SessionHolder
import banner.BannerSourceUpdate

internal class ImpressionSender(
    private val host: ProductCardViewModel,
    private val placement: String,
) {

    suspend operator fun invoke() {
        val text = host.router.sourceFor(placement)
        val block = host.findBlock(
            source = text,
        )
        // Runs only when a block is found and has an initial variant; the source update below is
        // sent regardless.
        block?.initialSelectedVariantId?.run {
            host.dispatch(
                TextStateUpdate(
                    variantId = this,
                ),
            )
        }
        host.dispatch(
            BannerSourceUpdate(
                source = text,
            ),
        )

        // Throws ClassCastException if the state is not ProductCardStateV2.
        val productState = host.currentState() as ProductCardStateV2
        val analytics = host.analytics
        analytics.javaClass

        host.analytics.buildProductDimensions(productState).let {
            ProductAnalytics.createProductEvent(
                screen = "PDP",
                action = "Impression",
                dimensions = SessionHolder.withSession(it),
            )
        }.run {
            analytics.tracker.track(this)
        }
    }
}
