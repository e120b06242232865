/*
 * Reads and writes PaymentOptionSbpResponse as a structure of two required string elements,
 * paymentId at index 0 and redirectUrl at index 1. Decoding takes the elements in whatever order
 * the decoder reports them and records each in a bit mask. It then hands the mask and both
 * possibly null strings to the class's mask-taking constructor. Encoding writes both strings every
 * time, in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object PaymentOptionSbpResponseSerializer : GeneratedSerializer<PaymentOptionSbpResponse> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.PaymentOptionSbpResponse", this, 2).apply {
      addElement("paymentId", isOptional = false)
      addElement("redirectUrl", isOptional = false)
      }

  /**
   * Both slots are plain, non-null StringSerializer, matching the decodeStringElement calls below.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

  public override fun deserialize(decoder: Decoder): PaymentOptionSbpResponse {
    val serialDescriptor = descriptor
    val compositeDecoder = decoder.beginStructure(serialDescriptor)
    var isDone = true
    // Bit 1 marks paymentId and bit 2 marks redirectUrl, so input with only redirectUrl gives mask
    // 2 and a null paymentId.
    var bitMask0 = 0
    var fieldSerial0: String? = null
    var fieldSerial1: String? = null
    while (isDone) {
      val propertyPosition = compositeDecoder.decodeElementIndex(serialDescriptor)
      when (propertyPosition) {
        CompositeDecoder.DECODE_DONE ->
            isDone = false
        0 -> {
            // A repeated key simply overwrites the earlier string, since no previous value is
            // consulted.
            fieldSerial0 = compositeDecoder.decodeStringElement(serialDescriptor, 0)
            bitMask0 = (bitMask0 or 1)
            }
        1 -> {
            fieldSerial1 = compositeDecoder.decodeStringElement(serialDescriptor, 1)
            bitMask0 = (bitMask0 or 2)
            }

        else ->
            throw UnknownFieldException(propertyPosition)
      }
    }

    compositeDecoder.endStructure(serialDescriptor)
    // The constructor receives null for any string whose bit is clear.
    return PaymentOptionSbpResponse(bitMask0, fieldSerial0, fieldSerial1)
  }

  public override fun serialize(encoder: Encoder, value: PaymentOptionSbpResponse) {
    val serialDescriptor = descriptor
    val compositeEncoder = encoder.beginStructure(serialDescriptor)
    // There is no default check, so both fields are written even when they are empty strings.
    compositeEncoder.encodeStringElement(serialDescriptor, 0, value.paymentId)
    compositeEncoder.encodeStringElement(serialDescriptor, 1, value.redirectUrl)
    compositeEncoder.endStructure(serialDescriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
