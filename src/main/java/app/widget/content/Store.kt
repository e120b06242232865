/*
 * One carousel store entry; name is required, while itemId and url may be null.
 */
package app.widget.content

data class Store(val itemId: String?, val name: String, val url: String?)
