/*
 * Bundles a flags type, the current Uri and a custom script string.
 */
package app.webview3

import android.net.Uri
import app.ui.util2.AdditionalUtilityFlags

internal data class JsWebScreenState(
    val type: AdditionalUtilityFlags,
    val currentUrl: Uri,
    val customJs: String
)
