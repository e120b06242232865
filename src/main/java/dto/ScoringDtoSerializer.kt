/*
 * Reads and writes ScoringDto2 as three optional nullable elements: decision, rejectionReasonText
 * and retryOrderPayment. Decoding sets bit 1 shl index for each key read and passes the mask and
 * values to ScoringDto2's mask constructor, which nulls any field whose bit is clear. Encoding
 * skips null fields unless the format asks for defaults.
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
public object ScoringDtoSerializer : GeneratedSerializer<ScoringDto2> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentRegistrationStatusResponseDto.ScoringDto",
    this,
    3
  ).apply {
    // true marks each element optional, so an empty structure decodes to mask 0 and all three
    // fields null.
    addElement("decision", true)
    addElement("rejectionReasonText", true)
    addElement("retryOrderPayment", true)
  }

  /**
   * Element serializers are listed in index order, all of them nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val string = String.serializer()
    return arrayOf(
      string.nullable,
      string.nullable,
      Boolean.serializer().nullable
    )
  }

  override fun deserialize(decoder: Decoder): ScoringDto2 {
    var bitMask = 0
    var decision: String? = null
    var rejectionReasonText: String? = null
    var retryOrderPayment: Boolean? = null
    decoder.beginStructure(descriptor).run {
      var _done = false
      while (!_done) {
        // Any index other than 0, 1, 2 or DECODE_DONE throws UnknownFieldException.
        when (val _index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> _done = true
          0 -> {
            decision = decodeNullableSerializableElement(descriptor, 0, String.serializer(), decision)
            bitMask = bitMask or 0x1
          }
          1 -> {
            rejectionReasonText = decodeNullableSerializableElement(descriptor, 1, String.serializer(), rejectionReasonText)
            bitMask = bitMask or 0x2
          }
          2 -> {
            retryOrderPayment = decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), retryOrderPayment)
            // Example: input with only decision and retryOrderPayment gives mask 0x5.
            bitMask = bitMask or 0x4
          }
          else -> throw UnknownFieldException(_index)
        }
      }
      endStructure(descriptor)
    }
    // Arguments follow the mask constructor's order, with retryOrderPayment first; decision and
    // rejectionReasonText share a type, so swapping them would still compile but exchange the
    // values.
    return ScoringDto2(bitMask, retryOrderPayment, decision, rejectionReasonText)
  }

  override fun serialize(encoder: Encoder, value: ScoringDto2): Unit {
    encoder.beginStructure(descriptor).run {
      // A null field is written only if the format asks for defaults; otherwise its key is left
      // out.
      if (shouldEncodeElementDefault(descriptor, 0) || value.decision !== null) {
        encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.decision)
      }
      if (shouldEncodeElementDefault(descriptor, 1) || value.rejectionReasonText !== null) {
        encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.rejectionReasonText)
      }
      if (shouldEncodeElementDefault(descriptor, 2) || value.retryOrderPayment !== null) {
        encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.retryOrderPayment)
      }
      endStructure(descriptor)
    }
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
