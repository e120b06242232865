/*
 * Redirect type for a restructure click, identified only by its id.
 */
package selritor

data class RestructureClicked(
    val id: String,
) : RedirectType
