package app.refresh

/**
 * For `app/payment2/OrderPaymentViewModel2.kt` and the lock dialog's view events (`fragmentutils.bindViewEvents`):
 * a screen that locks while it is shown and unlocks to close.
 */
interface ScreenLockHandler {
    fun lock(release: Boolean)
    fun unlock()
}
