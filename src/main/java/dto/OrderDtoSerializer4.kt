/*
 * Reads and writes OrderDto5 as a five-element structure: orderId as a Long, sourceId, successUrl
 * and failUrl as required strings, and failScoringUrl as an optional nullable string. Decoding
 * sets bit 1 shl index for each element read and hands the mask with all five values to
 * OrderDto5's mask constructor. Encoding writes the four required elements in index order and adds
 * failScoringUrl only when needed.
 */
package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object OrderDtoSerializer4 : GeneratedSerializer<OrderDto5> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.valvotra.bnpl.paymentcheckout.data.remote.model.GetOrderDataResponseDto.OrderDto",
    this,
    5
  ).apply {
    addElement("orderId", false)
    addElement("sourceId", false)
    addElement("successUrl", false)
    // The serial name is failUrlOrder while the property is failUrl; only the serial name is
    // matched in input and written in output.
    addElement("failUrlOrder", false)
    addElement("failScoringUrl", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val string = String.serializer()
    return arrayOf(
      Long.serializer(),
      string,
      string,
      string,
      string.nullable
    )
  }

  override fun deserialize(decoder: Decoder): OrderDto5 {
    var bitMask = 0
    // A Long cannot be null, so 0L is a placeholder; bit 0x1 in the mask, not the value, tells
    // whether orderId was read.
    var orderId: Long = 0L
    var sourceId: String? = null
    var successUrl: String? = null
    var failUrl: String? = null
    var failScoringUrl: String? = null
    decoder.beginStructure(descriptor).run {
      var _done = false
      while (!_done) {
        when (val _index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> _done = true
          0 -> {
            orderId = decodeLongElement(descriptor, 0)
            bitMask = bitMask or 0x1
          }
          1 -> {
            sourceId = decodeStringElement(descriptor, 1)
            bitMask = bitMask or 0x2
          }
          2 -> {
            successUrl = decodeStringElement(descriptor, 2)
            bitMask = bitMask or 0x4
          }
          3 -> {
            failUrl = decodeStringElement(descriptor, 3)
            bitMask = bitMask or 0x8
          }
          4 -> {
            failScoringUrl = decodeNullableSerializableElement(descriptor, 4, String.serializer(), failScoringUrl)
            // Example: input with all five keys yields mask 0x1F, and input without failScoringUrl
            // yields 0x0F.
            bitMask = bitMask or 0x10
          }
          else -> throw UnknownFieldException(_index)
        }
      }
      endStructure(descriptor)
    }
    return OrderDto5(bitMask, orderId, sourceId, successUrl, failUrl, failScoringUrl)
  }

  override fun serialize(encoder: Encoder, value: OrderDto5): Unit {
    encoder.beginStructure(descriptor).run {
      encodeLongElement(descriptor, 0, value.orderId)
      encodeStringElement(descriptor, 1, value.sourceId)
      encodeStringElement(descriptor, 2, value.successUrl)
      encodeStringElement(descriptor, 3, value.failUrl)
      // A null failScoringUrl is omitted unless the format asks for defaults to be encoded,
      // matching its optional flag in the descriptor.
      if (shouldEncodeElementDefault(descriptor, 4) || value.failScoringUrl !== null) {
        encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.failScoringUrl)
      }
      endStructure(descriptor)
    }
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
