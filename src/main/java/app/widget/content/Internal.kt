/*
 * A redirect target that points to a store by its storeId, unlike External.
 */
package app.widget.content

data class Internal(val storeId: String) : RedirectType
