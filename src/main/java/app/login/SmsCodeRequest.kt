package app.login

/**
 * Request model for sending an OTP code to the phone number
 */
internal class SmsCodeRequest(
    val phoneNumber: String,
    val codeHash: String?,
)
