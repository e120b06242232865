package app.auth

/**
 * For the wishlist screen (`WishlistFragment.authComponent`, which its content reads as the session's
 * `AuthHolder2`): the app's session state, [AuthHolder].
 */
typealias AuthComponent = AuthHolder
