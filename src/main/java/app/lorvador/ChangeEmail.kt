/*
 * User action carrying the newly entered email text.
 */
package app.lorvador

data class ChangeEmail(val newText: String) : AuthDataAction
