/*
 * Holds the confirmation flag, email and marketing-agreement flag nested in
 * AuthByBankIdConfirmDto; toString prints the last one under the label isNotificationApproved.
 */
package app.client2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.network.dto.bank.AuthByBankIdConfirmDto.ClientInfo")
data class ClientInfo2(
    val isConfirmed: Boolean,
    val email: String,
    val isHasMarketingAgreement: Boolean,
) {
    override fun toString(): String =
        "ClientInfo(isConfirmed=$isConfirmed, email=$email, isNotificationApproved=$isHasMarketingAgreement)"
}
