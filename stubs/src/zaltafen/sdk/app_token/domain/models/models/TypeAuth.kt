package zaltafen.sdk.app_token.domain.models.models

/** Stand-in for the sign-in SDK's kind of sign-in (the SDK is not served here): the name its analytics sends. */
interface TypeAuth {
    val type: String?
}
