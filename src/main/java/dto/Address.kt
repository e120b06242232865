/*
 * Serializable partner record with three required strings and an optional document URL; toString
 * labels it PartnerDto.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val id: String,
    val partnerName: String,
    val partnerLogoUrl: String,
    val docUrl: String? = null
) {
    override fun toString(): String =
        "PartnerDto(id=$id, partnerName=$partnerName, partnerLogoUrl=$partnerLogoUrl, docUrl=$docUrl)"
}
