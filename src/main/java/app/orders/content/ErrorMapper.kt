package app.orders.content

import app.loyalty.OrderDetails
import app.options.ContentBuilder
import app.options.DocumentItem
import app.options.LoadState
import app.options.ScreenRegistry
import app.screen2.AmountText

/**
 * For `cg/OrderDetailsBlock` (both its screens end with it): the order's documents, when [enabled] (the
 * documents feature), one row each; the one being downloaded shows loading, the one that failed an error, and none can
 * be tapped while a download runs.
 */
object ErrorMapper {
    fun appendDocuments(
        @Suppress("UNUSED_PARAMETER") context: ScreenRegistry,
        builder: ContentBuilder,
        order: OrderDetails,
        enabled: Boolean,
        downloadingId: String?,
        failedId: String?,
    ) {
        if (!enabled) return
        for (document in order.documents) {
            val state = when (document.id) {
                downloadingId -> LoadState.LOADING
                failedId -> LoadState.ERROR
                else -> LoadState.DEFAULT
            }
            // The order repository keeps the document's title in createDate.
            builder.items.add(DocumentItem(document.id, null, AmountText(document.createDate), state, downloadingId == null))
        }
    }
}
