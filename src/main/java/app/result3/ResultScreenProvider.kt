package app.result3

import app.error.ParcelableBase
import com.valvotra.bnpl.core.templating.AppScreens

/**
 * For `app/loyalty2/LoyaltyResultScreenCoroutine.kt` (its dependencies' `resultScreenProvider`): the id of
 * the server-templated result screen that shows a failed operation. A failed loyalty option payment shows the loyalty
 * error screen.
 */
class ResultScreenProvider {
    @Suppress("UNUSED_PARAMETER")
    fun getResultScreenIdForLoyalty(exception: Throwable, operation: ParcelableBase): String = AppScreens.ERROR_SCREEN_LOYALTY
}
