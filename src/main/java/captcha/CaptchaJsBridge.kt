/*
 * Bridges the captcha page's JavaScript to the fragment. A received token is sent to the login
 * view model's tokenResults, then the fragment is dismissed. Visibility callbacks set the web view
 * state to Ready or dismiss.
 */
package captcha

import android.webkit.JavascriptInterface
import app.login.TokenResult
import app.webview3.WebViewState
import com.valvotra.bnpl.presentation.module.captcha.CaptchaFragment

class CaptchaJsBridge(private val fragment: CaptchaFragment) {

    @JavascriptInterface
    fun onGetToken(token: String) {
        // The token is queued before dismiss is called, so dismissal always follows delivery.
        fragment.loginScreenViewModel.tokenResults.send(TokenResult(token))
        fragment.dismiss()
    }

    @JavascriptInterface
    fun onChallengeVisible() {
        fragment.stateFlow.value = WebViewState.Ready
    }

    @JavascriptInterface
    fun onChallengeHidden() {
        fragment.dismiss()
    }

}
