/*
 * Serializable partner record: link and logoUrl default to null when absent, while id, title,
 * address and priority are required.
 */
package app.serialization6

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.offline.data.remote.models.OfflinePartnerDto")
data class OfflinePartnerDto(
    val id: Long,
    val title: String,
    val link: String? = null,
    val address: List<String>,
    val logoUrl: String? = null,
    val priority: Int
)
