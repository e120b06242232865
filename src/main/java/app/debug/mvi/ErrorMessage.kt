/*
 * Plain value wrapper holding the text content of an error message.
 */
package app.debug.mvi

data class ErrorMessage(val content: String)
