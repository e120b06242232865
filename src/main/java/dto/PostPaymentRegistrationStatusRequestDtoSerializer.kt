/*
 * Converts PostPaymentRegistrationStatusRequestDto to and from a structure: a success flag, a
 * nested payment schedule and an optional retry flag. The descriptor, childSerializers and the
 * when branches share indexes 0 to 2. deserialize records each element it reads in a bit mask but
 * requires only bits 0 and 1. serialize always writes the first two elements, and writes isRetry
 * only when it is non-null or the encoder asks for defaults.
 */
package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PostPaymentRegistrationStatusRequestDtoSerializer :
  GeneratedSerializer<PostPaymentRegistrationStatusRequestDto> {
  /**
   * true on isRetry marks it optional, matching the mask 3 in deserialize, which leaves bit 4 out.
   */
  override val descriptor: SerialDescriptor =
                                PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentRegistrationStatusRequestDto",
                                this, 3).apply {
    addElement("isSuccess", false)
    addElement("paymentSchedule", false)
    addElement("isRetry", true)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(),
        PaymentScheduleDtoSerializer2, Boolean.serializer().nullable)

  public override fun deserialize(decoder: Decoder): PostPaymentRegistrationStatusRequestDto {
    val `descriptor` = this.descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var index = -1
    var isDone = false
    var seen = 0
    // field0 starts as false, but because isSuccess is required the mask check below ensures it
    // was actually read.
    var field0 = false
    var field1: PaymentScheduleDto? = null
    var field2: Boolean? = null
    while (!isDone) {
      index = compositeDecoder.decodeElementIndex(descriptor)
      when (index) {
         -1 -> isDone = true
          0 -> {
            field0 = compositeDecoder.decodeBooleanElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            field1 = compositeDecoder.decodeSerializableElement(descriptor, 1 ,
                PaymentScheduleDtoSerializer2, field1)
            seen = seen or 2
          }
          2 -> {
            // An explicit null still sets bit 4, while an absent key leaves field2 null without
            // setting the bit.
            field2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2 ,
                Boolean.serializer(), field2)
            seen = seen or 4
          }

        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // isRetry is optional, the other two elements are required
    if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
    return PostPaymentRegistrationStatusRequestDto(field0, field1!!, field2)
  }

  public override fun serialize(encoder: Encoder, `value`: PostPaymentRegistrationStatusRequestDto) {
    val `descriptor` = this.descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeBooleanElement(descriptor, 0, value.isSuccess)
    compositeEncoder.encodeSerializableElement(descriptor, 1, PaymentScheduleDtoSerializer2, value.paymentSchedule)
    // When isRetry is null and the encoder does not encode defaults, the key is left out of the
    // output; deserialize then leaves field2 null, so a round trip returns the same value.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.isRetry != null)
      compositeEncoder.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.isRetry)

    compositeEncoder.endStructure(descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
