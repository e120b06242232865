/*
 * Reads and writes ThreeDSDto as three optional nullable string elements. Decoding loops over the
 * indices the decoder reports, sets bit 1 shl index for each key read and passes the mask with the
 * values to ThreeDSDto's mask constructor, which keeps only the fields whose bit is set. Encoding
 * writes each field that is non-null or that the format wants as a default.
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
public object ThreeDSDtoSerializer : GeneratedSerializer<ThreeDSDto> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.valvotra.bnpl.paymentcheckout.data.remote.model.PostBnplPaymentResponseDto.ThreeDSDto",
    this,
    3
  ).apply {
    // true marks each element optional, so none of the keys has to appear in input.
    addElement("threeDSMethodURL", true)
    addElement("threeDSMethodNotificationURL", true)
    addElement("threeDSServerTransID", true)
  }

  /**
   * One String serializer is reused and made nullable for each of the three elements, in index
   * order.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val string = String.serializer()
    return arrayOf(
      string.nullable,
      string.nullable,
      string.nullable
    )
  }

  override fun deserialize(decoder: Decoder): ThreeDSDto {
    var bitMask = 0
    var threeDSMethodURL: String? = null
    var threeDSMethodNotificationURL: String? = null
    var threeDSServerTransID: String? = null
    decoder.beginStructure(descriptor).run {
      var _done = false
      while (!_done) {
        // Indices outside 0 to 2 throw UnknownFieldException; DECODE_DONE ends the loop.
        when (val _index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> _done = true
          0 -> {
            threeDSMethodURL = decodeNullableSerializableElement(descriptor, 0, String.serializer(), threeDSMethodURL)
            bitMask = bitMask or 0x1
          }
          1 -> {
            threeDSMethodNotificationURL = decodeNullableSerializableElement(descriptor, 1, String.serializer(),
                threeDSMethodNotificationURL)
            bitMask = bitMask or 0x2
          }
          2 -> {
            threeDSServerTransID = decodeNullableSerializableElement(descriptor, 2, String.serializer(), threeDSServerTransID)
            // Example: input with threeDSMethodURL and threeDSServerTransID gives mask 0x5,
            // leaving threeDSMethodNotificationURL null.
            bitMask = bitMask or 0x4
          }
          else -> throw UnknownFieldException(_index)
        }
      }
      endStructure(descriptor)
    }
    // Values are passed in descriptor order, matching the mask constructor's parameters; all three
    // are Strings, so a swap would compile unnoticed.
    return ThreeDSDto(bitMask, threeDSMethodURL, threeDSMethodNotificationURL, threeDSServerTransID)
  }

  override fun serialize(encoder: Encoder, value: ThreeDSDto): Unit {
    encoder.beginStructure(descriptor).run {
      // With default encoding off, a null field writes no key at all.
      if (shouldEncodeElementDefault(descriptor, 0) || value.threeDSMethodURL !== null) {
        encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.threeDSMethodURL)
      }
      if (shouldEncodeElementDefault(descriptor, 1) ||
          value.threeDSMethodNotificationURL !== null) {
        encodeNullableSerializableElement(descriptor, 1, String.serializer(),
            value.threeDSMethodNotificationURL)
      }
      if (shouldEncodeElementDefault(descriptor, 2) || value.threeDSServerTransID !== null) {
        encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.threeDSServerTransID)
      }
      endStructure(descriptor)
    }
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
