package app.qrweb

import android.content.Context
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderBaseParams
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * For the web QR page's view model (`tracker.track` in `WebOfflineJsBridge`): the last status the page
 * reported for each order (and the QR screen's view model, `load`/`track`: an order it opened the page for), kept
 * in the `qr_web_offline_prefs` preferences (`ActionInvoker`'s kind 22) by order id.
 */
class QrWebOfflineStore @Inject constructor(@ApplicationContext val context: Context) {

    private val preferences get() = context.getSharedPreferences("qr_web_offline_prefs", Context.MODE_PRIVATE)

    fun track(params: QrWebOfflineOrderBaseParams) {
        preferences.edit().putString(params.orderId, Json.encodeToString(params)).apply()
    }

    /** What is kept for the order [orderId] while its status is [statusCode] (the QR screen's order poll); else null. */
    fun load(orderId: String, statusCode: String): QrWebOfflineOrderBaseParams? =
        preferences.getString(orderId, null)?.let { Json.decodeFromString<QrWebOfflineOrderBaseParams>(it) }
            ?.takeIf { it.orderStatus == statusCode }

    fun clear() {
        preferences.edit().clear().apply()
    }
}
