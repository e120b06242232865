package app.cache

import android.content.Context
import androidx.core.content.edit
import app.debug.navigation.DebugRouter
import app.queue.QueueState

/**
 * For `app/debug2/CheckoutViewModel.kt`: the debug menu's services, its routers over the flow's
 * navigation queue ([queue]; one queue, so [router], [tabRouter] and [navigator] are one) and the store of the
 * viewed products, which the menu clears each time it opens.
 */
class CacheStore(private val context: Context, queue: QueueState) {
    val router = DebugRouter(queue)
    val tabRouter get() = router
    val navigator get() = router

    fun clearViewedProducts() = context.getSharedPreferences("viewed_products", Context.MODE_PRIVATE).edit { clear() }
}
