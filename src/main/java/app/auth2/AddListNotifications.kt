/*
 * Data class that carries a client id and extends AuthTokenCompanion.
 */
package app.auth2

data class AddListNotifications(val clientId: String) : AuthTokenCompanion()
