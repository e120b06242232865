/*
 * Reads and writes GetOrderDetailsResponse as a seven-element structure in which only "order" is
 * required. List-typed elements 1 to 5 take their serializers from the lazily built
 * GetOrderDetailsResponse.serializers array, while order and the nullable loyalty element use
 * Order.serializer() and LoyaltySerializer directly. Decoding fills one local per element in
 * whatever order the input gives, sets bit i of a mask for each element seen, and passes the mask
 * with all locals to the mask-taking constructor. Encoding always writes order and writes the
 * others only when they differ from empty or null, or when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package data.model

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

object GetOrderDetailsResponseSerializer : GeneratedSerializer<GetOrderDetailsResponse> {
  /**
   * Index order is the contract shared by the when branches, the mask bits and the serializers
   * array. Element 5 is keyed "clientSpecials", but serialize reads it from value.specials.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.GetOrderDetailsResponse", this, 7).apply {
      addElement("order", isOptional = false)
      addElement("paymentSchedule", isOptional = true)
      addElement("refund", isOptional = true)
      addElement("documents", isOptional = true)
      addElement("options", isOptional = true)
      addElement("clientSpecials", isOptional = true)
      addElement("loyalty", isOptional = true)
      }

  /**
   * Slot i of the cached array matches element i. Slots 0 and 6 are not read here, because those
   * elements use Order.serializer() and LoyaltySerializer directly.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val cached = GetOrderDetailsResponse.serializers
    return arrayOf(Order.serializer(), cached[1]!!.value as KSerializer<*>, cached[2]!!.value as KSerializer<*>, cached[3]!!.value as KSerializer<*>, cached[4]!!.value as KSerializer<*>, cached[5]!!.value as KSerializer<*>, LoyaltySerializer.nullable)
  }

  public override fun deserialize(decoder: Decoder): GetOrderDetailsResponse {
    val serialDescriptor = descriptor
    val compositeDecoder = decoder.beginStructure(serialDescriptor)
    var isDone = true
    val cached = GetOrderDetailsResponse.serializers
    // Bit i is 1 shl i and marks element i as present. For example, input with only order and
    // loyalty yields 0x1 or 0x40 = 0x41, and the five list locals stay null.
    var bitMask0 = 0
    var fieldSerial0: Order? = null
    var fieldSerial1: List<Payment>? = null
    var fieldSerial2: List<Refund>? = null
    var fieldSerial3: List<DocumentDto>? = null
    var fieldSerial4: List<Option>? = null
    var fieldSerial5: List<SpecialDto>? = null
    var fieldSerial6: LoyaltyInfo? = null
    while (isDone) {
      val propertyPosition = compositeDecoder.decodeElementIndex(serialDescriptor)
      when (propertyPosition) {
        CompositeDecoder.DECODE_DONE ->
            isDone = false
        0 -> {
            fieldSerial0 = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, Order.serializer(), fieldSerial0)
            bitMask0 = (bitMask0 or 1)
            }
        1 -> {
            // The unchecked cast relies on slot 1 of the serializers array holding a serializer
            // for List<Payment>. Generic casts are not checked here, so a mismatch would only fail
            // later, when an element is used.
            fieldSerial1 = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, cached[1]!!.value as KSerializer<List<Payment>>, fieldSerial1)
            bitMask0 = (bitMask0 or 2)
            }
        2 -> {
            fieldSerial2 = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, cached[2]!!.value as KSerializer<List<Refund>>, fieldSerial2)
            bitMask0 = (bitMask0 or 4)
            }
        3 -> {
            fieldSerial3 = compositeDecoder.decodeSerializableElement(serialDescriptor, 3, cached[3]!!.value as KSerializer<List<DocumentDto>>, fieldSerial3)
            bitMask0 = (bitMask0 or 8)
            }
        4 -> {
            fieldSerial4 = compositeDecoder.decodeSerializableElement(serialDescriptor, 4, cached[4]!!.value as KSerializer<List<Option>>, fieldSerial4)
            bitMask0 = (bitMask0 or 0x10)
            }
        5 -> {
            fieldSerial5 = compositeDecoder.decodeSerializableElement(serialDescriptor, 5, cached[5]!!.value as KSerializer<List<SpecialDto>>, fieldSerial5)
            bitMask0 = (bitMask0 or 0x20)
            }
        6 -> {
            // Loyalty may be an explicit null, which is stored as null with bit 0x40 still set, so
            // the mask tells a present null from an absent key.
            fieldSerial6 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, LoyaltySerializer, fieldSerial6)
            bitMask0 = (bitMask0 or 0x40)
            }

        else ->
            throw UnknownFieldException(propertyPosition)
      }
    }

    compositeDecoder.endStructure(serialDescriptor)
    // Locals for absent elements are still null here; the mask passed alongside them is the only
    // record of which ones were actually read.
    return GetOrderDetailsResponse(bitMask0, fieldSerial0, fieldSerial1, fieldSerial2, fieldSerial3, fieldSerial4, fieldSerial5, fieldSerial6)
  }

  public override fun serialize(encoder: Encoder, value: GetOrderDetailsResponse) {
    val serialDescriptor = descriptor
    val compositeEncoder = encoder.beginStructure(serialDescriptor)
    // Order is required, so it is written without any default check.
    compositeEncoder.encodeSerializableElement(serialDescriptor, 0, Order.serializer(), value.order)
    // A list is skipped when it equals an empty list, unless the format requests defaults. For
    // example, an empty paymentSchedule is omitted when defaults are not requested, and a
    // one-entry schedule is always written.
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.paymentSchedule != emptyList<Payment>())        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, GetOrderDetailsResponse.serializers[1]!!.value as KSerializer<List<Any>>, value.paymentSchedule)
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.refund != emptyList<Refund>())        compositeEncoder.encodeSerializableElement(serialDescriptor, 2, GetOrderDetailsResponse.serializers[2]!!.value as KSerializer<List<Any>>, value.refund)
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.documents != emptyList<DocumentDto>())        compositeEncoder.encodeSerializableElement(serialDescriptor, 3, GetOrderDetailsResponse.serializers[3]!!.value as KSerializer<List<Any>>, value.documents)
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || value.options != emptyList<Option>())        compositeEncoder.encodeSerializableElement(serialDescriptor, 4, GetOrderDetailsResponse.serializers[4]!!.value as KSerializer<List<Any>>, value.options)
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.specials != emptyList<SpecialDto>())        compositeEncoder.encodeSerializableElement(serialDescriptor, 5, GetOrderDetailsResponse.serializers[5]!!.value as KSerializer<List<Any>>, value.specials)
    // Loyalty follows the same rule, with null as the compared value. It goes through the nullable
    // path, so a forced default writes an explicit null.
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.loyalty != null)        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, LoyaltySerializer, value.loyalty)
    compositeEncoder.endStructure(serialDescriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
