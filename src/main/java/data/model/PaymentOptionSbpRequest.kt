/*
 * Request body that pairs an optional binding and payment list with required option and special
 * data. It is serialized by PaymentOptionSbpRequestSerializer, which reads its list serializer
 * from the companion.
 */
package data.model

import kotlinx.serialization.*
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = PaymentOptionSbpRequestSerializer::class)
data class PaymentOptionSbpRequest(
    val bindingId: String? = null,
    val paymentSbpDto: List<PaymentSbpDto>?,
    val optionSbpDto: OptionSbpDto,
    val specialSbpDto: SpecialSbpDto?
) {
    /**
     * Array(2) builds two separate lazy holders, and each one makes its own list serializer on
     * first access.
     */
    companion object {
        /** Child serializers by element index, read by PaymentOptionSbpRequestSerializer (slot 1, the payment list). */
        val serializers: Array<Lazy<KSerializer<List<PaymentSbpDto>>>> =
            Array(2) { lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PaymentSbpDtoSerializer) } }
    }
}

