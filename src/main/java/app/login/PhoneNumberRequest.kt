package app.login

/**
 * Request with the phone number to check bank-id authorization availability for
 */
internal class PhoneNumberRequest(
    val phoneNumber: String,
)
