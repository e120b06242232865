package mapper

import app.client.info.ClientInfo
import app.profile.remote.ClientInfoDtoResponse

/**
 * The client's profile as the server sends it. needReview is set only by an "is_need_review"
 * property whose value is exactly "true".
 */
fun ClientInfoDtoResponse.toClientInfo() = ClientInfo(
    firstName = clientInfo.firstName,
    lastName = clientInfo.lastName,
    middleName = clientInfo.middleName,
    birthdate = clientInfo.birthdate,
    phone = clientInfo.phone,
    email = clientInfo.email,
    isRegisteredInLoyalty = clientInfo.isRegisteredInLoyalty,
    isValvotraSwitchOff = isValvotraSwitchOff,
    needReview = clientInfo.properties
        .firstOrNull { it.name == "is_need_review" }?.value?.toBooleanStrictOrNull() ?: false,
)
