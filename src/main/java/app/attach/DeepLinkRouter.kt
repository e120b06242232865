/*
 * Interprets URIs that a web page navigates to and reports whether each one was handled.
 * handleAcquiringUri logs an analytics event, then claims only binding success or fail pages by
 * sending ProductScreenFactory(6). handleBindingResultUri maps binding result paths to the
 * callback's success or failure methods. Both return false for anything else.
 */
package app.attach

import android.net.Uri

import app.productcard.nav.ProductScreenFactory
import app.webview3.ScreenOpenedEvent

import com.valvotra.bnpl.analytics.AnalyticsEventParameters

import app.cards.analytics.CardsScreenEvent

import analytics.AnalyticsManager

class DeepLinkRouter(
    private val analyticsManager: AnalyticsManager,
    private val callback: DeepLinkCallback,
) {

    fun handleAcquiringUri(uri: Uri): Boolean {
        if (uri.pathSegments.contains("merchants")) {
            analyticsManager.logEvent(CardsScreenEvent(AnalyticsEventParameters("webview_screen_acquiring_add_card")))
        } else {
            // With no path segments nothing is logged. Otherwise the last segment is the screen
            // name, and a missing flow parameter gives an empty label. For example,
            // /pay/card?flow=a logs screen card with label a.
            uri.pathSegments.lastOrNull()?.let {
                analyticsManager.logEvent(
                    ScreenOpenedEvent(
                        screenName = it,
                        parameters = AnalyticsEventParameters(
                            label = uri.getQueryParameter("flow").orEmpty()
                        )
                    )
                )
            }
        }
        return if (uri.pathSegments.contains("binding_success")
            || uri.pathSegments.contains("binding_fail")
        )
            // let { true } runs the callback and then yields true.
            callback.onAction(ProductScreenFactory(6)).let { true }
        else false
    }

    fun handleBindingResultUri(uri: Uri): Boolean = when {
        // This branch must come before the plain success branch, which would otherwise catch Alfa
        // results too. isAlfaCard counts as false when absent.
        uri.pathSegments.contains("binding_result_success") &&
                uri.getBooleanQueryParameter("isAlfaCard", false) -> callback.onAlfaBindingSuccess().let { true }
        uri.pathSegments.contains("binding_result_success") -> callback.onBindingSuccess().let { true }
        uri.pathSegments.contains("binding_result_failure") -> callback.onBindingFailure().let { true }
        else -> false
    }

    companion object

}
