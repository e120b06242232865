package app.cards

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.binding.WebViewBinding
import com.valvotra.bnpl.presentation.module.cards.AddCardFragment
import com.valvotra.bnpl.presentation.module.cards.AddCardViewModel
import com.valvotra.bnpl.presentation.module.sbp.SbpBanksFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.profile.lifecycle.BankAppOpenSuccess
import app.profile.lifecycle.OpenBankUrlEvent
import app.profile.lifecycle.SbpNotInstalledErrorAction
import timber.log.Timber

/**
 * One client serves two screens: kind 0 expects an AddCardFragment, any other kind a
 * SbpBanksFragment; the cast fails if the fragment does not match.
 */
class CardWebViewClient(
        @JvmField val fragment: Fragment,
        @JvmField val host: Any,
        @JvmField val kind: Int,
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when (kind) {
            0 -> {
                Timber.tag("### onPageStarted")
                Timber.d("url = $url")
                val viewModel = (fragment as AddCardFragment).viewModel
                val uri = Uri.parse(url)
                // the card page itself or one of the binding result pages is being loaded
                viewModel.pageState.update { state ->
                    if (uri == viewModel.selectedCardState.value) {
                        AddCardViewModel.PageState.WebLoading
                    } else if (uri.pathSegments.contains("binding_success") || uri.pathSegments.contains("binding_fail")) {
                        AddCardViewModel.PageState.WebLoading
                    } else {
                        state
                    }
                }
            }
            else -> {
                val sbpViewModel = (fragment as SbpBanksFragment).viewModel
                // On the bank list every page start is forwarded to the navigator as a bank URL
                // event.
                sbpViewModel.navigator.onEvent(OpenBankUrlEvent(url))
            }
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, sslError: SslError?) {
        when (kind) {
            0 -> {
                (fragment as AddCardFragment).webViewSslVerifier.verify(handler, sslError)
            }
            else -> super.onReceivedSslError(view, handler, sslError)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        when (kind) {
            0 -> {
                Timber.tag("### onPageFinished")
                Timber.d("url = $url")
                val viewModel = (fragment as AddCardFragment).viewModel
                val uri = Uri.parse(url)
                viewModel.pageState.update { state ->
                    if (uri == viewModel.selectedCardState.value && state == AddCardViewModel.PageState.WebLoading) {
                        AddCardViewModel.PageState.Ready
                    } else {
                        state
                    }
                }
            }
            else -> with(io.sentry.config.a_2.q((fragment as SbpBanksFragment).propertiesProvider)) {
                // optional script to hide parts of the sbp page
                val jsToHide = jsToHideCloseButton.trim()
                // A blank script, after trimming, is skipped rather than loaded.
                val isExistJsToHide = jsToHide.isNotBlank()
                Timber.d("sbpPage onPageFinished=$url isExistJsToHide=$isExistJsToHide")
                if (isExistJsToHide) {
                    (host as WebViewBinding).web.loadUrl(jsToHide)
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (kind) {
            0 -> {
                Timber.tag("### shouldOverrideUrlLo")
                // The request is assumed to be non-null here; a null request throws.
                Timber.d("url = ${request!!.url}")
                val viewModel = (fragment as AddCardFragment).viewModel
                val url = request.url
                val success = if (url.pathSegments.contains("binding_result_success")) {
                    true
                } else if (url.pathSegments.contains("binding_result_failure")) {
                    false
                } else {
                    // Pages without a binding result segment are left to the WebView to load.
                    return false
                }
                // Blocks the WebView callback thread until the result coroutine returns; for
                // success that is only the launch, for failure the finish call itself.
                runBlocking(block = CardBindingResultCoroutine(success, viewModel))
                return true
            }
            else -> {
                val sbpFragment = fragment as SbpBanksFragment
                // Every navigation on the bank list is handed to an external app instead of the
                // WebView.
                val intent = Intent(Intent.ACTION_VIEW, request?.url)
                try {
                    sbpFragment.startActivity(intent)
                    sbpFragment.viewModel.navigator.onEvent(BankAppOpenSuccess)
                } catch (e: Exception) {
                    sbpFragment.viewModel.navigator.onEvent(SbpNotInstalledErrorAction)
                    Timber.e(e, "User is trying to open not installed app of sbp bank")
                }
                return true
            }
        }

    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        when (kind) {
            0 -> {
                Timber.e("Catch error while user is trying attach card. ErrorCode=${error.errorCode} ErrorDesc=${error.description} URL=${request.url}")
                // ignore errors of side resources
                if (request.url.toString() == (host as WebView).url) {
                    val viewModel = (fragment as AddCardFragment).viewModel
                    val cardError = CardInputError(
                            "Catch error while user is trying attach card. ErrorCode=${error.errorCode} ErrorDesc=${error.description}",
                            null,
                    )
                    val errorJob = viewModel.errorJob
                    // At most one error report runs at a time; repeated main-frame errors while it
                    // is active are dropped.
                    if (errorJob == null || !errorJob.isActive) {
                        viewModel.errorJob = viewModel.viewModelScope.launch(block = CardErrorReportCoroutine(viewModel, cardError))
                    }
                }
            }
            else -> super.onReceivedError(view, request, error)
        }

    }

}
