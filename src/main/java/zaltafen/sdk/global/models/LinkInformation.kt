/*
 * Holds a web link with optional settings and converts open modes between strings and OpenInType.
 */
package zaltafen.sdk.global.models

import openin.Browser
import openin.OpenInType
import openin.WebView
import openinmapper.parseOpenInType

internal class LinkInformation(
    val webLink: String,
    val clientId: String? = null,
    val partnerColorInt: Int? = null,
    val openIn: String? = null,
) {
    fun toOpenInType(mode: String?): OpenInType {
        return parseOpenInType(mode)
    }
    /**
     * Member extension, so callable only inside LinkInformation; gives lowercase mode names.
     */
    fun OpenInType.toStringType(): String {
        return when (this) {
            Browser -> "browser"
            WebView -> "webview"
        }
    }
}
