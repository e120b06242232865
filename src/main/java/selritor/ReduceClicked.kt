/*
 * Redirect type for a reduce click, identified only by its id.
 */
package selritor

data class ReduceClicked(
    val id: String,
) : RedirectType
