package app.loyalty

// For the phone identification (PhoneIdentificationParams): a phone number the device holds, as
// the code check request sends it.
data class PhoneNumber(val number: String)
