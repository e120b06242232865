/*
 * Reads and writes SpecialDto as a ten-element structure. Id, name and code are required strings,
 * urls is an optional list whose serializer comes from the lazily built SpecialDto.serializers
 * array, and six optional nullable fields follow. Decoding takes elements in any order, keeps one
 * local per element, and sets bit i of a mask for each element seen before handing the mask and
 * locals to the mask-taking constructor. Encoding always writes the three required strings and
 * writes each optional element only when it differs from an empty list or null, or when the format
 * asks for defaults.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SpecialDtoSerializer : GeneratedSerializer<SpecialDto> {
  /**
   * Element 1 is keyed "url", while the property read in serialize is urls; the key, not the
   * property name, is what input must carry.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.SpecialDto", this, 10).apply {
      addElement("id", isOptional = false)
      addElement("url", isOptional = true)
      addElement("name", isOptional = false)
      addElement("code", isOptional = false)
      addElement("notificationText", isOptional = true)
      addElement("shownNotification", isOptional = true)
      addElement("paymentNumber", isOptional = true)
      addElement("status", isOptional = true)
      addElement("optionPrice", isOptional = true)
      addElement("optionOfferUrl", isOptional = true)
      }

  override fun childSerializers(): Array<KSerializer<*>> {
    val cached = SpecialDto.serializers
    // Only slot 1 is read from the cache. Every other slot is built here, with nullable wrappers
    // for indices 4 to 9 that match their nullable decode calls.
    return arrayOf(StringSerializer, cached[1]!!.value, StringSerializer, StringSerializer, StringSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, DoubleSerializer.nullable, StringSerializer.nullable)
  }

  public override fun deserialize(decoder: Decoder): SpecialDto {
    val serialDescriptor = descriptor
    val compositeDecoder = decoder.beginStructure(serialDescriptor)
    var isDone = true
    val cached = SpecialDto.serializers
    // Bit i is 1 shl i, from 0x1 for id to 0x200 for optionOfferUrl. Input holding just id, name
    // and code yields 0x1 or 0x4 or 0x8 = 0xD.
    var bitMask0 = 0
    var fieldSerial0: String? = null
    var fieldSerial1: List<String>? = null
    var fieldSerial2: String? = null
    var fieldSerial3: String? = null
    var fieldSerial4: String? = null
    var fieldSerial5: Boolean? = null
    var fieldSerial6: String? = null
    var fieldSerial7: String? = null
    var fieldSerial8: Double? = null
    var fieldSerial9: String? = null
    while (isDone) {
      val propertyPosition = compositeDecoder.decodeElementIndex(serialDescriptor)
      when (propertyPosition) {
        CompositeDecoder.DECODE_DONE ->
            isDone = false
        0 -> {
            fieldSerial0 = compositeDecoder.decodeStringElement(serialDescriptor, 0)
            bitMask0 = (bitMask0 or 1)
            }
        1 -> {
            // The list serializer comes from cache slot 1, and a repeated url key is decoded with
            // the earlier list passed as previousValue.
            fieldSerial1 = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, cached[1]!!.value, fieldSerial1)
            bitMask0 = (bitMask0 or 2)
            }
        2 -> {
            fieldSerial2 = compositeDecoder.decodeStringElement(serialDescriptor, 2)
            bitMask0 = (bitMask0 or 4)
            }
        3 -> {
            fieldSerial3 = compositeDecoder.decodeStringElement(serialDescriptor, 3)
            bitMask0 = (bitMask0 or 8)
            }
        4 -> {
            // Nullable decodes store an explicit null as null but still set the element's bit, so
            // a present null and an absent key differ only in the mask.
            fieldSerial4 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer, fieldSerial4)
            bitMask0 = (bitMask0 or 0x10)
            }
        5 -> {
            fieldSerial5 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, BooleanSerializer, fieldSerial5)
            bitMask0 = (bitMask0 or 0x20)
            }
        6 -> {
            fieldSerial6 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer, fieldSerial6)
            bitMask0 = (bitMask0 or 0x40)
            }
        7 -> {
            fieldSerial7 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer, fieldSerial7)
            bitMask0 = (bitMask0 or 0x80)
            }
        8 -> {
            fieldSerial8 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, DoubleSerializer, fieldSerial8)
            bitMask0 = (bitMask0 or 0x100)
            }
        9 -> {
            fieldSerial9 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer, fieldSerial9)
            bitMask0 = (bitMask0 or 0x200)
            }

        else ->
            throw UnknownFieldException(propertyPosition)
      }
    }

    compositeDecoder.endStructure(serialDescriptor)
    // Absent elements, required or optional, reach the constructor as null locals with their bits
    // clear, so the mask is the only record of which locals were read.
    return SpecialDto(bitMask0, fieldSerial0, fieldSerial1, fieldSerial2, fieldSerial3, fieldSerial4, fieldSerial5, fieldSerial6, fieldSerial7, fieldSerial8, fieldSerial9)
  }

  public override fun serialize(encoder: Encoder, value: SpecialDto) {
    val serialDescriptor = descriptor
    val compositeEncoder = encoder.beginStructure(serialDescriptor)
    // The required strings id, name and code are written without any default check, in index
    // order.
    compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id)
    // urls is skipped when it equals an empty list, unless defaults are requested. For example,
    // urls = [] is omitted, while urls = ["a"] is written under the key "url".
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.urls != emptyList<String>())        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, SpecialDto.serializers[1]!!.value, value.urls)
    compositeEncoder.encodeStringElement(serialDescriptor, 2, value.name)
    compositeEncoder.encodeStringElement(serialDescriptor, 3, value.code)
    // Each nullable optional field is written only when it is non-null or when the format encodes
    // defaults, and a forced default writes an explicit null through the nullable path.
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || value.notificationText != null)        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer, value.notificationText)
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.shownNotification != null)        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, BooleanSerializer, value.shownNotification)
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.paymentNumber != null)        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer, value.paymentNumber)
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || value.status != null)        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer, value.status)
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || value.optionPrice != null)        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, DoubleSerializer, value.optionPrice)
    if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || value.optionOfferUrl != null)        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer, value.optionOfferUrl)
    compositeEncoder.endStructure(serialDescriptor)
  }

  /**
   * SpecialDto is not generic, so there are no type parameter serializers.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
