/*
 * Reads and writes PostScoringRequestDto as two required elements: order, handled by
 * OrderRequestDtoSerializer, and strategy, a nullable string. Decoding records each element read
 * as a bit and leaves the check for missing keys to the DTO's mask constructor. Encoding always
 * writes both elements.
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
public object PostScoringRequestDtoSerializer : GeneratedSerializer<PostScoringRequestDto> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.valvotra.bnpl.paymentcheckout.data.remote.model.PostScoringRequestDto",
    this,
    2
  ).apply {
    addElement("order", false)
    // strategy is nullable yet not optional: the key must be present, though its value may be
    // null.
    addElement("strategy", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    OrderRequestDtoSerializer,
    String.serializer().nullable
  )

  override fun deserialize(decoder: Decoder): PostScoringRequestDto {
    var bitMask = 0
    var order: OrderRequestDto? = null
    var strategy: String? = null
    decoder.beginStructure(descriptor).run {
      var _done = false
      while (!_done) {
        when (val _index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> _done = true
          0 -> {
            order = decodeSerializableElement(descriptor, 0, OrderRequestDtoSerializer, order)
            // Bit 0x1 marks order as read and 0x2 marks strategy; input with both keys gives mask
            // 0x3, the only value the constructor accepts.
            bitMask = bitMask or 0x1
          }
          1 -> {
            strategy = decodeNullableSerializableElement(descriptor, 1, String.serializer(), strategy)
            bitMask = bitMask or 0x2
          }
          else -> throw UnknownFieldException(_index)
        }
      }
      endStructure(descriptor)
    }
    return PostScoringRequestDto(bitMask, order, strategy)
  }

  override fun serialize(encoder: Encoder, value: PostScoringRequestDto): Unit {
    encoder.beginStructure(descriptor).run {
      encodeSerializableElement(descriptor, 0, OrderRequestDtoSerializer, value.order)
      // Unlike the optional fields in the other serializers, strategy is written even when null,
      // so a format such as JSON emits an explicit null and the required key is present when the
      // output is read back.
      encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.strategy)
      endStructure(descriptor)
    }
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
