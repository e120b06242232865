/*
 * Reads and writes PostScoringResponseDto as two optional nullable elements, scoring and failUrl.
 * Decoding collects whichever keys arrive, marks each with a bit, and passes the mask and both
 * values to the response's mask constructor. Encoding leaves out a null field unless the format
 * asks for defaults.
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
public object PostScoringResponseDtoSerializer : GeneratedSerializer<PostScoringResponseDto> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.valvotra.bnpl.paymentcheckout.data.remote.model.PostScoringResponseDto",
    this,
    2
  ).apply {
    // true marks both elements optional, so input with neither key ends the loop with mask 0 and
    // both locals still null.
    addElement("scoring", true)
    addElement("failUrl", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    ScoringDto.serializer().nullable,
    String.serializer().nullable
  )

  override fun deserialize(decoder: Decoder): PostScoringResponseDto {
    var bitMask = 0
    var scoring: ScoringDto? = null
    var failUrl: String? = null
    decoder.beginStructure(descriptor).run {
      var _done = false
      while (!_done) {
        // An index outside 0 and 1 throws UnknownFieldException rather than being skipped.
        when (val _index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> _done = true
          0 -> {
            // scoring is decoded with ScoringDto.serializer() into ScoringDto, not the ScoringDto2
            // type handled by ScoringDtoSerializer.
            scoring = decodeNullableSerializableElement(descriptor, 0, ScoringDto.serializer(), scoring)
            bitMask = bitMask or 0x1
          }
          1 -> {
            failUrl = decodeNullableSerializableElement(descriptor, 1, String.serializer(), failUrl)
            // Example: input holding only failUrl gives mask 0x2, with scoring left null.
            bitMask = bitMask or 0x2
          }
          else -> throw UnknownFieldException(_index)
        }
      }
      endStructure(descriptor)
    }
    // The mask goes first, matching the constructor that takes it.
    return PostScoringResponseDto(bitMask, scoring, failUrl)
  }

  override fun serialize(encoder: Encoder, value: PostScoringResponseDto): Unit {
    encoder.beginStructure(descriptor).run {
      // With default encoding off, a null scoring writes no scoring key, and a response with both
      // fields null writes an empty structure.
      if (shouldEncodeElementDefault(descriptor, 0) || value.scoring !== null) {
        encodeNullableSerializableElement(descriptor, 0, ScoringDto.serializer(), value.scoring)
      }
      if (shouldEncodeElementDefault(descriptor, 1) || value.failUrl !== null) {
        encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.failUrl)
      }
      endStructure(descriptor)
    }
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
