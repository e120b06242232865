package app.client.info

/**
 * Plain holder of a client's profile fields plus the loyalty, review and Valvotra flags.
 */
data class ClientInfo(
    val firstName: String,
    val lastName: String,
    val middleName: String,
    val birthdate: String,
    val phone: String,
    val email: String,
    val isRegisteredInLoyalty: Boolean,
    val isValvotraSwitchOff: Boolean,
    val needReview: Boolean,
)
