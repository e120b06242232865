/*
 * Serializable wrapper that places ClientInfoDto2 under clientInfo, giving clientInfo.changeInfo
 * nesting.
 */
package app.profile.remote

import kotlinx.serialization.Serializable

@Serializable
data class PutClientDataDto(
    val clientInfo: ClientInfoDto2,
)
