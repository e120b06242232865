/*
 * Review action carrying the throwable from a failed step.
 */
package app.rating

data class OnError(val throwable: Throwable) : ReviewAction
