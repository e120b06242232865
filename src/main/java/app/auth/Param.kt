/*
 * Wraps a single AuthInfo as a data class.
 */
package app.auth

data class Param(
    val authInfo: AuthInfo
) {
}
