package data.model

import `in`.Serializable

@Serializable
data class RefreshAccessTokenRequest(
    val refreshToken: String
)
