/*
 * Converts PostBnplPaymentRequestDto to and from a structure whose single required element,
 * cardInfo, is handled by CardInfoDtoSerializer2. deserialize reads elements until the decoder
 * reports -1, hands the nested object to that serializer, then checks bit 1 of the seen mask.
 * serialize opens the structure, writes cardInfo and closes it.
 */
package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PostBnplPaymentRequestDtoSerializer :
  GeneratedSerializer<PostBnplPaymentRequestDto> {
  /**
   * cardInfo is not optional, so the mask check after decoding requires it.
   */
  override val descriptor: SerialDescriptor =
                                PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostBnplPaymentRequestDto",
                                this, 1).apply {
    addElement("cardInfo", false)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(CardInfoDtoSerializer2)

  public override fun deserialize(decoder: Decoder): PostBnplPaymentRequestDto {
    val `descriptor` = this.descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var index = -1
    var isDone = false
    var seen = 0
    var field0: CardInfoDto2? = null
    while (!isDone) {
      index = compositeDecoder.decodeElementIndex(descriptor)
      when (index) {
         -1 -> isDone = true
          0 -> {
            // The nested object is decoded entirely by CardInfoDtoSerializer2, so its own
            // six-element check has to pass before this element counts as seen.
            field0 = compositeDecoder.decodeSerializableElement(descriptor, 0 ,
                CardInfoDtoSerializer2, field0)
            seen = seen or 1
          }

        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // An absent cardInfo leaves seen at 0 and raises the missing-field exception for index 0; past
    // this check, field0!! cannot throw.
    if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
    return PostBnplPaymentRequestDto(field0!!)
  }

  public override fun serialize(encoder: Encoder, `value`: PostBnplPaymentRequestDto) {
    val `descriptor` = this.descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, CardInfoDtoSerializer2, value.cardInfo)
    compositeEncoder.endStructure(descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
