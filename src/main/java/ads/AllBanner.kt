/*
 * Redirect payload carrying a nullable banner URL and nullable selected index.
 */
package ads

import payload.RedirectPayload

data class AllBanner(

    val url: String?,

    val selectedIndex: Int?,

    ) : RedirectPayload
