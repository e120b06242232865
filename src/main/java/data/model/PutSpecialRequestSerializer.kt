/*
 * Reads and writes PutSpecialRequest as two required elements: a nullable order handled by
 * PutSpecialRequestOrderDtoSerializer and a non-null special handled by
 * PutSpecialRequestSpecialDtoSerializer. Decoding collects both in any order with a presence mask
 * and builds the request through its mask-taking constructor. Encoding always writes both,
 * including an order that is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package data.model

import data.model.PutSpecialRequest.OrderDto
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PutSpecialRequestSerializer : GeneratedSerializer<PutSpecialRequest> {
  /**
   * Both elements are marked non-optional even though order's type admits null, so a null order is
   * a value to write, not a reason to skip the key.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.PutSpecialRequest", this, 2).apply {
      addElement("order", isOptional = false)
      addElement("special", isOptional = false)
      }

  /**
   * Slot 0 wraps the order serializer with nullable so the descriptor reports order as nullable,
   * while slot 1 stays non-null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(PutSpecialRequestOrderDtoSerializer.nullable, PutSpecialRequestSpecialDtoSerializer)

  public override fun deserialize(decoder: Decoder): PutSpecialRequest {
    val serialDescriptor = descriptor
    val compositeDecoder = decoder.beginStructure(serialDescriptor)
    var isDone = true
    // Bit 1 marks order and bit 2 marks special. An order key with a null value still sets bit 1,
    // so input holding order as null plus a special gives mask 3.
    var bitMask0 = 0
    var fieldSerial0: OrderDto? = null
    var fieldSerial1: SpecialDto2? = null
    while (isDone) {
      val propertyPosition = compositeDecoder.decodeElementIndex(serialDescriptor)
      when (propertyPosition) {
        CompositeDecoder.DECODE_DONE ->
            isDone = false
        0 -> {
            // The nullable decode returns null for an explicit null without calling
            // PutSpecialRequestOrderDtoSerializer.
            fieldSerial0 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, PutSpecialRequestOrderDtoSerializer, fieldSerial0)
            bitMask0 = (bitMask0 or 1)
            }
        1 -> {
            fieldSerial1 = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, PutSpecialRequestSpecialDtoSerializer, fieldSerial1)
            bitMask0 = (bitMask0 or 2)
            }

        else ->
            throw UnknownFieldException(propertyPosition)
      }
    }

    compositeDecoder.endStructure(serialDescriptor)
    return PutSpecialRequest(bitMask0, fieldSerial0, fieldSerial1)
  }

  public override fun serialize(encoder: Encoder, value: PutSpecialRequest) {
    val serialDescriptor = descriptor
    val compositeEncoder = encoder.beginStructure(serialDescriptor)
    // The order is written with no default check, so a null order appears in the output as an
    // explicit null.
    compositeEncoder.encodeNullableSerializableElement(serialDescriptor,
        0, PutSpecialRequestOrderDtoSerializer, value.order)
    compositeEncoder.encodeSerializableElement(serialDescriptor, 1, PutSpecialRequestSpecialDtoSerializer, value.special)
    compositeEncoder.endStructure(serialDescriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
