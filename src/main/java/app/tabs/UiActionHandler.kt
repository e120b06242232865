/*
 * A single function object whose behaviour is chosen by kind; payload and debugEnabled mean
 * different things for each kind. Kind 0 sets edge-to-edge bar styles inside a DisposableEffect,
 * and kind 1 builds a payment WebView from a Context. Kinds 2 and 3 derive new RegistrationState
 * values, and any other kind rebuilds a PaymentCheckoutState from a redirect. The argument and
 * payload are cast to each branch's types, so a mismatched pairing throws ClassCastException.
 */
package app.tabs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffectScope
import app.payment4.CheckoutError
import checkout.event.PaymentCheckoutState
import app.payment.PaymentRedirect
import app.webview.PaymentRedirectClient
import app.presentation3.RegistrationViewModel
import app.registration.Change
import app.form.FullName
import app.form.RegistrationState
import app.ui.accessibility.setComponentFlagSix
import com.google.crypto.tink.shaded.protobuf.t0_2

public class UiActionHandler(
    private val payload: Any?,
    private val debugEnabled: Boolean,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Sets the same fields with the first two arguments swapped, for callers that pass the flag
     * first.
     */
    constructor(debugEnabled: Boolean, payload: Any?, kind: Int) : this(payload, debugEnabled, kind)

    public override fun invoke(it: Any?): Any? {
        return when (this.kind) {
            0 -> {
                // Стиль системных панелей для DisposableEffect
                val scope = it as DisposableEffectScope
                // A null activity skips the styling, but the dispose handler is still registered.
                val activity = payload as ComponentActivity?
                if (activity != null) {
                    activity.enableEdgeToEdge(
                        statusBarStyle = if (debugEnabled) {
                            SystemBarStyle.dark(Color.TRANSPARENT)
                        } else {
                            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
                        },
                        navigationBarStyle = if (debugEnabled) {
                            SystemBarStyle.dark(Color.TRANSPARENT)
                        } else {
                            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
                        },
                    )
                }
                // Nothing is undone on dispose, so the last applied style stays until the effect
                // runs again.
                scope.onDispose { }
            }

            1 -> {
                val webView = WebView(it as Context)
                val cookieManager = CookieManager.getInstance()
                val currentIsPlural = true
                cookieManager.setAcceptCookie(currentIsPlural)
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
                val isFinish = this.debugEnabled
                if (isFinish) {
                    WebView.setWebContentsDebuggingEnabled(true)
                }
                val settings = webView.getSettings()
                settings.setJavaScriptEnabled(currentIsPlural)
                settings.setDomStorageEnabled(currentIsPlural)
                settings.setJavaScriptCanOpenWindowsAutomatically(currentIsPlural)
                settings.setSupportMultipleWindows(currentIsPlural)
                settings.setMixedContentMode(2)
                webView.setFocusable(currentIsPlural)
                webView.setFocusableInTouchMode(currentIsPlural)
                webView.requestFocus(View.FOCUS_DOWN)
                // Here the payload must be a callback, and every result the redirect client
                // reports is passed straight to it.
                val onPaymentResult = this.payload as (Any?) -> Any?
                webView.setWebViewClient(
                    PaymentRedirectClient(
                        onPaymentResult = { result -> onPaymentResult(result) }
                    )
                )
                webView.setLayoutParams(
                    ViewGroup.LayoutParams(
                          ViewGroup.LayoutParams.MATCH_PARENT,
                          ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                // The view is returned with full-size layout params, ready for the caller to add
                // to a parent.
                webView
            }

            2 -> {
                val this_ = it as RegistrationState
                // The button is enabled only when both the flag and the view model's
                // marketingAccepted are true.
                val rendered = this_.copy(
                    isButtonEnabled = this.debugEnabled && (this.payload as RegistrationViewModel).marketingAccepted
                )
                rendered
            }

            3 -> {
                val state = it as RegistrationState
                val name = state.fullName
                // A null change clears the full-name error and keeps the value; any non-null
                // change keeps the error. isLoading just takes the flag.
                val change = payload as Change?
                state.copy(
                    isLoading = this.debugEnabled,
                    fullName = FullName(
                        value = name.value,
                        error = if (change == null) null else name.error
                    )
                )
            }

            else -> {
                val state = it as PaymentCheckoutState
                val redirect = payload as PaymentRedirect
                val updated = t0_2.A(PaymentCheckoutState.copyFrom(state), redirect)
                // setComponentFlagSix is applied only when the flag is on and the redirect is a
                // CheckoutError. Otherwise the rebuilt state is returned unchanged.
                if (this.debugEnabled && redirect is CheckoutError) setComponentFlagSix(updated) else updated
            }
        }
    }
}
