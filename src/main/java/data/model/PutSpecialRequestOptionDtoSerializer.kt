/*
 * Reads and writes PutSpecialRequest.OptionDto as a structure with a single required string
 * element, "id". Decoding loops until the decoder reports DECODE_DONE, records the id and sets bit
 * 0 of a mask when it appears, and then builds the DTO through its mask-taking constructor.
 * Encoding writes the id every time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package data.model

import data.model.PutSpecialRequest.OptionDto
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

object PutSpecialRequestOptionDtoSerializer : GeneratedSerializer<OptionDto> {
  /**
   * The serial name nests OptionDto under PutSpecialRequest with a dot. Index 0 is the only index
   * the decoder may report besides DECODE_DONE.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.PutSpecialRequest.OptionDto", this, 1).apply {
      addElement("id", isOptional = false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

  public override fun deserialize(decoder: Decoder): OptionDto {
    val serialDescriptor = descriptor
    val compositeDecoder = decoder.beginStructure(serialDescriptor)
    var isDone = true
    // The mask is 1 after an id was read and 0 when the structure held none, in which case
    // fieldSerial0 stays null.
    var bitMask0 = 0
    var fieldSerial0: String? = null
    while (isDone) {
      val propertyPosition = compositeDecoder.decodeElementIndex(serialDescriptor)
      // Any index other than 0 or DECODE_DONE throws UnknownFieldException, which ends decoding
      // before endStructure is reached.
      when (propertyPosition) {
        CompositeDecoder.DECODE_DONE ->
            isDone = false
        0 -> {
            fieldSerial0 = compositeDecoder.decodeStringElement(serialDescriptor, 0)
            bitMask0 = (bitMask0 or 1)
            }

        else ->
            throw UnknownFieldException(propertyPosition)
      }
    }

    compositeDecoder.endStructure(serialDescriptor)
    return OptionDto(bitMask0, fieldSerial0)
  }

  public override fun serialize(encoder: Encoder, value: OptionDto) {
    val serialDescriptor = descriptor
    val compositeEncoder = encoder.beginStructure(serialDescriptor)
    compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id)
    compositeEncoder.endStructure(serialDescriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
