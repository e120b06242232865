/*
 * Converts PostRegisterPaymentRequestDto to and from a structure with one required element, order,
 * whose contents are handled by OrderDto4's own serializer. deserialize loops over the indexes the
 * decoder returns, stores the decoded order and sets bit 1 of a mask. It then ends the structure
 * and fails if that bit is clear. serialize writes the order between beginStructure and
 * endStructure.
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
internal object PostRegisterPaymentRequestDtoSerializer :
  GeneratedSerializer<PostRegisterPaymentRequestDto> {
  /**
   * order is not optional, matching the single-bit check in deserialize.
   */
  override val descriptor: SerialDescriptor =
                                PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostRegisterPaymentRequestDto",
                                this, 1).apply {
    addElement("order", false)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(OrderDto4.serializer())

  public override fun deserialize(decoder: Decoder): PostRegisterPaymentRequestDto {
    val `descriptor` = this.descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var index = -1
    var isDone = false
    var seen = 0
    var field0: OrderDto4? = null
    while (!isDone) {
      index = compositeDecoder.decodeElementIndex(descriptor)
      when (index) {
         -1 -> isDone = true
          0 -> {
            // The order is decoded by OrderDto4.serializer(), so a missing redirectGuid or
            // paymentSource fails inside the nested decode before this element is marked seen.
            field0 = compositeDecoder.decodeSerializableElement(descriptor, 0 , OrderDto4.serializer(), field0)
            seen = seen or 1
          }

        else -> throw UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Empty input leaves seen at 0 and raises the exception naming index 0; after this check
    // passes, field0!! cannot throw.
    if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
    return PostRegisterPaymentRequestDto(field0!!)
  }

  public override fun serialize(encoder: Encoder, `value`: PostRegisterPaymentRequestDto) {
    val `descriptor` = this.descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, OrderDto4.serializer(), value.order)
    compositeEncoder.endStructure(descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
