/*
 * Serializable wrapper that nests ChangeInfoDto under a changeInfo key.
 */
package app.profile.remote

import kotlinx.serialization.Serializable

@Serializable
data class ClientInfoDto2(
    val changeInfo: ChangeInfoDto,
)
