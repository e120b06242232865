/*
 * Redirect payload carrying a bottom sheet's title and body text.
 */
package ads

import payload.RedirectPayload

data class AdsBadge(
    val bottomSheetTitle: String,

    val bottomSheetText: String,
) : RedirectPayload
