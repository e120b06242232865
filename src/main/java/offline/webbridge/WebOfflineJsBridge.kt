/*
 * Receives calls from the page's JavaScript through @JavascriptInterface and turns them into
 * view-model coroutines, updates to the fragment's order params, or script sent back into the same
 * WebView. Android runs these methods on a WebView background thread, so work is launched in
 * viewModelScope and script evaluation is switched to Dispatchers.Main.
 */
package offline.webbridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderBaseParams
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderParams
import com.valvotra.bnpl.presentation.module.offline.presentation.view.QrWebOfflineFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import offline.OrderStatus
import offline.viewmodel.QrWebOfflineViewModel
import org.json.JSONObject
import timber.log.Timber

private const val TAG = "ExampleWebClient"

public class WebOfflineJsBridge(
    private val fragment: QrWebOfflineFragment,
) {

    @JavascriptInterface
    public fun closeWebView(screenName: String) {
        // Timber.tag applies only to the next log call on this thread, so it must stay directly
        // before Timber.d.
        Timber.tag(TAG)
        Timber.d("intercept js closeWebView screenName = $screenName")
        // Without orderParams no screen name is handled, and that includes the cache clear.
        val orderParams = fragment.orderParams ?: return
        // main_screen both clears the cache here and reloads below, each in its own coroutine.
        if (screenName == "main_screen") {
            fragment.viewModel.viewModelScope.launch {
                fragment.viewModel.clearCache()
            }
        }
        val viewModel: QrWebOfflineViewModel = fragment.viewModel
        // Screen names other than these three do nothing.
        when (screenName) {
            "full_order_info_screen" -> fragment.viewModel.viewModelScope.launch {
                viewModel.loadWithToken(orderId = orderParams.qrWebOfflineOrderBaseParams.orderId)
            }
            "main_screen" -> fragment.viewModel.viewModelScope.launch {
                viewModel.reload()
            }
            "qr_pay_screen" -> fragment.viewModel.viewModelScope.launch {
                viewModel.showDialog()
            }
        }
    }

    @JavascriptInterface
    public fun getAccessToken(tokenKey: String) {
        Timber.tag(TAG)
        Timber.d("intercept js getAccessToken tokenKey = $tokenKey")
        val viewModel: QrWebOfflineViewModel = fragment.viewModel
        val webView: WebView = fragment.webView

        // runBlocking holds the bridge thread, not the main thread, until refreshAuth returns the
        // token.
        val token: String = runBlocking {
            viewModel.refreshAuth()
        }

        // JSONObject.quote turns both values into JavaScript string literals, so quotes or
        // backslashes stay inside them; a key a"b becomes "a\"b".
        val script = "localStorage.setItem(${JSONObject.quote(tokenKey)}, ${JSONObject.quote(token)});"

        // WebView methods have to be called on the UI thread, which is why this uses
        // Dispatchers.Main.
        viewModel.viewModelScope.launch(context = Dispatchers.Main) {
            webView.evaluateJavascript(script, null)
        }
    }

    @JavascriptInterface
    public fun logTestWeb(message: String) {
        Timber.tag(TAG)
        Timber.d("WEB_MESSAGE = $message")
    }

    @JavascriptInterface
    public fun sendStatus(
        orderId: String,
        orderStatus: String,
        success: Boolean,
    ) {
        Timber.tag(TAG)
        Timber.d("intercept js sendStatus $orderId $orderStatus $success")

        // Only the PaymentSucceeded backend code resets the view-model state; the success flag
        // plays no part in this check.
        val isSuccess: Boolean = orderStatus == OrderStatus.PaymentSucceeded.backendCode
        if (isSuccess) {
            fragment.viewModel.viewModelScope.launch {
                fragment.viewModel.resetState()
            }
        }

        // If orderParams is null, the reported status is neither stored nor tracked, and a success
        // flag of false is stored as isCancel true.
        fragment.orderParams?.let { params: QrWebOfflineOrderParams ->
            val baseParams = QrWebOfflineOrderBaseParams(
                orderId = orderId,
                orderStatus = orderStatus,
                isCancel = !success,
            )
            // The new base params replace the old ones on the fragment, so later closeWebView
            // calls use this orderId.
            fragment.orderParams = params.copy(
                qrWebOfflineOrderBaseParams = baseParams,
            )

            // Tracking receives the newly built base params, not the whole order params.
            fragment.viewModel.tracker.track(baseParams)
        }
    }
}
