package login

/**
 * Start-up state of sign-in: [ready] turns true once the bank-ID sign-in SDK is set up.
 */
object LoginFlags {
    @Volatile
    @JvmStatic
    var ready: Boolean = false
}
