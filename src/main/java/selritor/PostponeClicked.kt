/*
 * Redirect type for a postpone click, identified only by its id.
 */
package selritor

data class PostponeClicked(
    val id: String,
) : RedirectType
