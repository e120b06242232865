/*
 * Action that carries the error which should send the user to an error screen.
 */
package app.loyalty2

data class NavigateToErrorAction(
    val throwable: Throwable
) : LoyaltyAction
