/*
 * Carries a redirect GUID and a payment source as the order element of a register-payment request;
 * both strings are required.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostRegisterPaymentRequestDto.OrderDto")
data class OrderDto4(
  val redirectGuid: String,
  val paymentSource: String,
)
