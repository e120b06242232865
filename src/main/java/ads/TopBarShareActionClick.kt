/*
 * Redirect payload carrying the seller name for a top bar share.
 */
package ads

import payload.RedirectPayload

data class TopBarShareActionClick(
    val sellerName: String,
) : RedirectPayload
