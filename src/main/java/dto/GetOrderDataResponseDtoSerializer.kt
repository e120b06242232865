/*
 * Reads and writes GetOrderDataResponseDto as a structure with one required element, order, whose
 * contents OrderDtoSerializer4 handles as an OrderDto5. Decoding loops over the element indices
 * the decoder reports, records each one seen as a bit, and passes the mask with the value to the
 * response's mask constructor. Encoding always writes order.
 */
package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object GetOrderDataResponseDtoSerializer : GeneratedSerializer<GetOrderDataResponseDto> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.valvotra.bnpl.paymentcheckout.data.remote.model.GetOrderDataResponseDto",
    this,
    1
  ).apply {
    // false marks order as required in the descriptor.
    addElement("order", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    OrderDtoSerializer4
  )

  override fun deserialize(decoder: Decoder): GetOrderDataResponseDto {
    var bitMask = 0
    var order: OrderDto5? = null
    decoder.beginStructure(descriptor).run {
      var _done = false
      while (!_done) {
        // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
        when (val _index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> _done = true
          0 -> {
            order = decodeSerializableElement(descriptor, 0, OrderDtoSerializer4, order)
            // Bit 0x1 records that order was read, so a null order with mask 0 means the key was
            // absent.
            bitMask = bitMask or 0x1
          }
          else -> throw UnknownFieldException(_index)
        }
      }
      endStructure(descriptor)
    }
    return GetOrderDataResponseDto(bitMask, order)
  }

  override fun serialize(encoder: Encoder, value: GetOrderDataResponseDto): Unit {
    encoder.beginStructure(descriptor).run {
      encodeSerializableElement(descriptor, 0, OrderDtoSerializer4, value.order)
      endStructure(descriptor)
    }
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
