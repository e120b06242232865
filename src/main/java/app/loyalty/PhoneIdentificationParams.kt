/*
 * Bundles an SMS code with optional device phone numbers and an OTP-received flag.
 */
package app.loyalty

data class PhoneIdentificationParams(
    val smsCode: String,
    val devicePhoneNumbers: List<PhoneNumber>?,
    val isOtpReceived: Boolean?,
)
