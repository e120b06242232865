/*
 * Redirect type for a pay click, identified only by its id.
 */
package selritor

data class PayClicked(
    val id: String,
) : RedirectType
