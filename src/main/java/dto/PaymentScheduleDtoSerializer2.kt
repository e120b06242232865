/*
 * Converts PaymentScheduleDto to and from a structure with a single required string element,
 * acquiringId. deserialize loops over the element indexes the decoder reports, sets bit 1 of a
 * mask when acquiringId is read, and fails if that bit is still clear at the end. serialize writes
 * the one element between beginStructure and endStructure. It is the child serializer used for the
 * paymentSchedule element in PostPaymentRegistrationStatusRequestDtoSerializer.
 */
package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PaymentScheduleDtoSerializer2 :
  GeneratedSerializer<PaymentScheduleDto> {
  /**
   * The single element is marked not optional, so decoding fails without acquiringId.
   */
  override val descriptor: SerialDescriptor =
                                PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentRegistrationStatusRequestDto.PaymentScheduleDto",
                                this, 1).apply {
    addElement("acquiringId", false)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

  public override fun deserialize(decoder: Decoder): PaymentScheduleDto {
    val `descriptor` = this.descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var index = -1
    var isDone = false
    var seen = 0
    var field0: String? = null
    while (!isDone) {
      // Any index other than 0 or -1 throws UnknownFieldException.
      index = compositeDecoder.decodeElementIndex(descriptor)
      when (index) {
         -1 -> isDone = true
          0 -> {
            field0 = compositeDecoder.decodeStringElement(descriptor, 0)
            seen = seen or 1
          }

        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // For example, an empty object leaves seen at 0, and (0 and 1) is 0, so index 0 is reported
    // missing; once this check passes, field0 is non-null and the !! below cannot throw.
    if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
    return PaymentScheduleDto(field0!!)
  }

  public override fun serialize(encoder: Encoder, `value`: PaymentScheduleDto) {
    val `descriptor` = this.descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeStringElement(descriptor, 0, value.acquiringId)
    compositeEncoder.endStructure(descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
