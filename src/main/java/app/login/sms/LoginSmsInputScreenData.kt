/*
 * Carries the SMS screen's phone number, which may be null, and a wrong-code flag.
 */
package app.login.sms

internal data class LoginSmsInputScreenData(
    val phoneNumber: String?,
    val wrongCode: Boolean,
)
