package data.model

import kotlinx.serialization.*

@Serializable
data class PaymentOptionSbpRequest(
    val bindingId: String? = null,
    val paymentSbpDto: List<PaymentSbpDto>?,
    val optionSbpDto: OptionSbpDto,
    val specialSbpDto: SpecialSbpDto?
)
