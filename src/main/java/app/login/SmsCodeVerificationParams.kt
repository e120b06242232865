package app.login

import app.loyalty.PhoneIdentificationParams

/**
 * Data model representing params required to verify otp SMS code
 */
internal class SmsCodeVerificationParams(
    val authId: String,
    val smsCode: String,
    val phoneNumber: String,
    val phoneIdentificationParams: PhoneIdentificationParams,
)
