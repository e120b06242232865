package offline.viewmodel

import androidx.lifecycle.ViewModel
import app.auth.AuthHolder2
import app.orderdetails.OrderInfoCoroutine
import app.qrweb.QrWebOfflineStore
import app.ui.util.FlowHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * For the web QR page `QrWebOfflineFragment` and its script bridge `WebOfflineJsBridge`: the pages the
 * screen shows ([pages]), the signed-in client's access token for the page, the order statuses the page reports
 * ([tracker]) and the screen's navigation ([navigator], also its [webDelegate]).
 */
@HiltViewModel
class QrWebOfflineViewModel @Inject constructor(
    private val authHolder: AuthHolder2,
    val tracker: QrWebOfflineStore,
) : ViewModel(), FlowHandler {

    private val navigator = OrderInfoCoroutine()

    val webDelegate: FlowHandler get() = navigator

    override suspend fun process() = navigator.process()

    override fun getFlow2() = navigator.getFlow2()

    override suspend fun reduce(list: List<*>) = navigator.reduce(list)

    /** The page to show, the last one kept for a recreated view. */
    val pages = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 8)

    fun loadUrl(url: String) {
        pages.tryEmit(url)
    }

    /** Shows the current page again. */
    suspend fun reload() {
        pages.replayCache.lastOrNull()?.let { pages.emit(it) }
    }

    /** Shows the page of [orderId]: the current page with that order. */
    suspend fun loadWithToken(orderId: String) {
        val page = pages.replayCache.lastOrNull() ?: return
        val uri = android.net.Uri.parse(page)
        val others = uri.queryParameterNames.filter { it != "orderId" }
        val builder = uri.buildUpon().clearQuery()
        others.forEach { name -> uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) } }
        pages.emit(builder.appendQueryParameter("orderId", orderId).build().toString())
    }

    /** The page closed towards the QR pay screen, the one beneath. */
    suspend fun showDialog() = navigator.navigateUp()

    /** Forgets the order statuses the page reported. */
    fun clearCache() = tracker.clear()

    /** A paid order ends the visit: a recreated view no longer shows its page. */
    fun resetState() = pages.resetReplayCache()

    /** The signed-in client's access token, refreshed when expired; empty when signed out. */
    suspend fun refreshAuth(): String = authHolder.getAccessToken(false, Duration.ZERO) ?: ""

    fun onScreenDestroyed() = resetState()
}
