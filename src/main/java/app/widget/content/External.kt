/*
 * A redirect target that leads to an outside URL instead of a store id.
 */
package app.widget.content

data class External(val redirectUrl: String) : RedirectType
