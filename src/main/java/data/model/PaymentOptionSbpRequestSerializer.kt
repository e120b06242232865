/*
 * Converts PaymentOptionSbpRequest to and from a four-element structure: an optional bindingId,
 * then payment, option and special, which must all appear as keys. Decoding records each element
 * it meets as a bit in seen (index 0 to 1, 1 to 2, 2 to 4, 3 to 8) and checks the required bits
 * once the structure ends. payment uses the serializer at slot 1 of the request's serializers
 * array, while option and special use the SBP DTO serializers.
 */
package data.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object PaymentOptionSbpRequestSerializer : kotlinx.serialization.internal.GeneratedSerializer<PaymentOptionSbpRequest> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.PaymentOptionSbpRequest",
      this, 4).apply {
    addElement("bindingId", true)
    addElement("payment", false)
    addElement("option", false)
    addElement("special", false)
  }

  override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> {
    val serializers = PaymentOptionSbpRequest.serializers
    return arrayOf(String.serializer().nullable,
        serializers[1].value.nullable,
        OptionSbpDto.serializer(),
        SpecialSbpDto.serializer().nullable)
  }

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder):
      PaymentOptionSbpRequest {
    val decoder = decoder.beginStructure(descriptor)
    val serializers = PaymentOptionSbpRequest.serializers
    var isDone = false
    // Each branch sets its bit after decoding, whatever value came back.
    var seen = 0
    var local0: String? = null
    var local1: List<PaymentSbpDto>? = null
    var local2: OptionSbpDto? = null
    var local3: SpecialSbpDto? = null
    while (!isDone) {
      when (val index = decoder.decodeElementIndex(descriptor)) {
        -1 -> isDone = true
        0 -> {
            local0 = decoder.decodeNullableSerializableElement(descriptor, 0,
                String.serializer(), local0)
            seen = seen or 1
        }
        1 -> {
            local1 = decoder.decodeNullableSerializableElement(descriptor, 1,
                serializers[1].value, local1)
            seen = seen or 2
        }
        2 -> {
            local2 = decoder.decodeSerializableElement(descriptor, 2,
                OptionSbpDto.serializer(), local2)
            seen = seen or 4
        }
        3 -> {
            local3 = decoder.decodeNullableSerializableElement(descriptor, 3,
                SpecialSbpDto.serializer(), local3)
            seen = seen or 8
        }
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    decoder.endStructure(descriptor)
    // payment, option and special are required, even when their value is null
    if (seen and 14 != 14) kotlinx.serialization.internal.throwMissingFieldException(seen, 14,
        descriptor)
    return PaymentOptionSbpRequest(local0, local1, requireNotNull(local2) { "option" },
        local3)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder,
      value: PaymentOptionSbpRequest) {
    val encoder = encoder.beginStructure(descriptor)
    if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.bindingId != null)
        encoder.encodeNullableSerializableElement(descriptor, 0,
        String.serializer(), value.bindingId)
    // payment, option and special are always written, payment and special possibly as null,
    // whereas bindingId is dropped when null unless defaults are encoded.
    encoder.encodeNullableSerializableElement(descriptor, 1,
        PaymentOptionSbpRequest.serializers[1].value,
        value.paymentSbpDto)
    encoder.encodeSerializableElement(descriptor, 2,
        OptionSbpDto.serializer(), value.optionSbpDto)
    encoder.encodeNullableSerializableElement(descriptor, 3,
        SpecialSbpDto.serializer(), value.specialSbpDto)
    encoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> =
      emptyArray()
}
