/*
 * Suspending callable returning getAccessToken(false, null) from authHolder after casting it to
 * AuthHolder2.
 */
package app.shop

import app.auth.AuthHolder2

class RefreshAuthSuspend(private val viewModel: ShopViewModel) {
    suspend operator fun invoke(): Any? = (viewModel.authHolder as AuthHolder2).getAccessToken(false, null)
}
