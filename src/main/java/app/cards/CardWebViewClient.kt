/*
 * Web client for the SBP bank list page. Each page start is reported as a bank URL event, every
 * navigation is handed to an external app, and after a page loads an optional configured script is
 * run in it. Every override switches on kind, but each when has only an else branch, so kind never
 * changes behaviour. SSL and load errors go to the default WebViewClient handling.
 */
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
 * The SBP bank list's web client: it expects a SbpBanksFragment, and the cast fails if the fragment
 * does not match. The add-card screen (kind 0) has its own client, `AddCardWebViewClient`.
 */
class CardWebViewClient(
        @JvmField val fragment: Fragment,
        @JvmField val host: Any,
        @JvmField val kind: Int,
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when (kind) {
            else -> {
                // Reports every started URL, including the first page, to the SBP navigator.
                val sbpViewModel = (fragment as SbpBanksFragment).viewModel
                sbpViewModel.navigator.onEvent(OpenBankUrlEvent(url))
            }
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, sslError: SslError?) {
        when (kind) {
            else -> super.onReceivedSslError(view, handler, sslError)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        when (kind) {
            else -> with(app.features.AppProperties.of((fragment as SbpBanksFragment).propertiesProvider)) {
                // optional script to hide parts of the sbp page
                val jsToHide = jsToHideCloseButton.trim()
                // The script is trimmed first, so one made only of whitespace counts as absent and
                // nothing is loaded.
                val isExistJsToHide = jsToHide.isNotBlank()
                Timber.d("sbpPage onPageFinished=$url isExistJsToHide=$isExistJsToHide")
                // The script is given as is to the host binding's WebView through loadUrl; host
                // must be a WebViewBinding, or the cast throws.
                if (isExistJsToHide) {
                    (host as WebViewBinding).web.loadUrl(jsToHide)
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (kind) {
            else -> {
                val sbpFragment = fragment as SbpBanksFragment
                // request may be null, in which case the intent carries no data URI.
                val intent = Intent(Intent.ACTION_VIEW, request?.url)
                // Any exception from startActivity, such as no app handling the URI, is reported
                // as the bank app not being installed.
                try {
                    sbpFragment.startActivity(intent)
                    sbpFragment.viewModel.navigator.onEvent(BankAppOpenSuccess)
                } catch (e: Exception) {
                    sbpFragment.viewModel.navigator.onEvent(SbpNotInstalledErrorAction.INSTANCE)
                    Timber.e(e, "User is trying to open not installed app of sbp bank")
                }
                // Always returns true, so the WebView itself never loads the requested page.
                return true
            }
        }

    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        when (kind) {
            else -> super.onReceivedError(view, request, error)
        }

    }

}
