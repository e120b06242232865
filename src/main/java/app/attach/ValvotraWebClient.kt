/*
 * Links a WebView page to the app. attachJsInterface exposes a ValvotraJsBridge to the page, and
 * bridge calls return through interceptJsEvent, which lower-cases the event name and dispatches it
 * to the WebEventHandler. Close and add-card events call handler methods directly. Questionnaire
 * and local-storage events build JavaScript from the handler's client info and send it as
 * TextStateUpdate actions. Alfa card success and client rejection send a ProductScreenFactory
 * action before their callbacks.
 */
package app.attach

import android.webkit.WebView

import app.webview3.Direction

import app.format.DateFormatting
import app.format.DateTimeZoneConverter
import app.qr.web.TextStateUpdate
import app.productcard.nav.ProductScreenFactory

import java.time.LocalDate

import timber.log.Timber

class ValvotraWebClient(
    private val alfaCustomJsProvider: AlfaCustomJsProvider,
) {

    fun attachJsInterface(view: WebView, eventHandler: WebEventHandler) {
        val context = view.context
        // Page scripts reach the bridge by this name, for example
        // window.mobile.androidEvent('AppGoAddCard').
        view.addJavascriptInterface(ValvotraJsBridge(this, eventHandler, context), "mobile")
    }

    fun interceptJsEvent(event: Direction, handler: WebEventHandler) {
        Timber.tag("ValvotraWebClient").d("intercept js event=$event")
        // Matching ignores case because both the incoming name and the constants are lower-cased.
        // Unknown names match neither when block and have no effect.
        when (event.eventName.lowercase()) {
            closeWebViewEvent, goToOrdersEvent -> {
                handler.close()
            }
            goAddCardEvent -> {
                handler.goAddCard()
            }

        }
        // No name appears in both when blocks, so each event triggers at most one branch in total.
        when (event.eventName.lowercase()) {
            "questionnaire" -> {
                // Without client info the script is an empty string, but the action is still sent.
                // The birthdate must match isoDateFormatter, or LocalDate.parse throws
                // DateTimeParseException.
                val jsString = handler.getClientInfo()?.let { clientInfo ->
                    val birthdate = LocalDate.parse(clientInfo.birthdate, DateTimeZoneConverter.isoDateFormatter)
                        .format(DateFormatting.shortDateFormat)
                    val phone = clientInfo.phone.let {
                        // Only an 11-character value starting with 7 is reformatted, so
                        // 79161234567 becomes +7 916 123-45-67. Any other value passes through
                        // unchanged.
                        if (it.length == 11 && it.startsWith("7")) {
                            val codOpen = it.slice(0..0)
                            val codClose = it.slice(1..3)
                            val firstPart = it.slice(4..6)
                            val secondPart = it.slice(7..8)
                            val thirdPart = it.substring(9)
                            "+$codOpen $codClose $firstPart-$secondPart-$thirdPart"
                        } else it
                    }
                    """
            javascript:(function() {
                window.postMessage({
                    event: "form-autocomplete",
                    data: {
                        firstName: "${clientInfo.firstName.escapeJs()}",
                        lastName: "${clientInfo.lastName.escapeJs()}",
                        middleName: "${clientInfo.middleName.escapeJs()}",
                        birthdate: "$birthdate",
                        phone: "${phone.escapeJs()}",
                        email: "${clientInfo.email.escapeJs()}",
                    }
                })                          
            })()
        """
                } ?: ""
                handler.onAction(TextStateUpdate(jsString, 15))

            }
            "alfa_card_success" -> {
                // Each branch sends its ProductScreenFactory action first and then calls the
                // matching handler callback.
                handler.onAction(ProductScreenFactory(4))
                handler.onAlfaCardSuccess()
            }
            "reject_client" -> {
                handler.onAction(ProductScreenFactory(5))
                handler.onRejectClient()
            }
            "page_for_setup_local_storage_displayed" -> {
                // Stores the raw phone, without the formatting above, inside single quotes, which
                // escapeJs also escapes.
                val jsString = handler.getClientInfo()?.let { clientInfo ->
                    """
            javascript:(function() {
                window.localStorage.setItem('phone', '${clientInfo.phone.escapeJs()}');
            })()
        """
                } ?: ""
                Timber.d("Script for fill web localStorage='$jsString'")
                handler.onAction(TextStateUpdate(jsString, 16))
            }
        }
    }

    // Escapes a value so it stays inside a quoted JavaScript string literal.
    private fun String?.escapeJs(): String? = this
        ?.replace("\\", "\\\\")
        ?.replace("\"", "\\\"")
        ?.replace("'", "\\'")
        ?.replace("\n", "\\n")
        ?.replace("\r", "\\r")

    /**
     * Lower-cased once here so they compare equal to the lower-cased incoming name.
     */
    companion object {
        val closeWebViewEvent = "AppCloseWebView".lowercase()
        val goToOrdersEvent = "AppGoToOrders".lowercase()
        val goAddCardEvent = "AppGoAddCard".lowercase()
    }

}
