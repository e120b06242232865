/*
 * Resolves a possibly null Click to one link string: the SSO web link, then a validated deeplink,
 * then a validated non-blank browser URL, then the native URL, with a null or blank result
 * becoming "Empty Click".
 */
package zaltafen.sdk.ui.utils.extensions

import android.webkit.URLUtil
import links.LinkValidator
import zaltafen.sdk.ui.models.root.Click

internal fun Click?.tryGetLink(): String {
    if (this != null) {
        return when {
            // A present sso wins even if its webLink is blank, which yields "Empty Click" without
            // trying the other fields.
            sso != null -> sso.webLink
            deeplinkUrl != null && LinkValidator.isValidLink(deeplinkUrl) -> deeplinkUrl
            browserUrl != null && browserUrl.isNotBlank() && URLUtil.isValidUrl(browserUrl) && LinkValidator.isValidLink(browserUrl) -> browserUrl
            else -> nativeUrl
        }.takeUnless { it.isNullOrBlank() } ?: "Empty Click"
    } else {
        return "Empty Click"
    }
}
