/*
 * Reads and writes DownloadOrderDocumentResponseDto as a structure with one required element,
 * "file", whose content goes through FileDto.serializer() in both directions. Decoding loops over
 * the element indices the decoder reports, keeps the last value read, and records its presence in
 * a bit mask. It then passes the mask and the value to the DTO's two-argument constructor.
 * Encoding writes the element every time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package data.model

import app.orderdetails.remote.FileDto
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

object DownloadOrderDocumentResponseDtoSerializer : GeneratedSerializer<DownloadOrderDocumentResponseDto> {
  /**
   * Element index 0 declared here is the index that deserialize matches and serialize writes, and
   * renaming "file" changes the key that formats read and write.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.DownloadOrderDocumentResponseDto", this, 1).apply {
      addElement("file", isOptional = false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(FileDto.serializer())

  public override fun deserialize(decoder: Decoder): DownloadOrderDocumentResponseDto {
    val serialDescriptor = descriptor
    val compositeDecoder = decoder.beginStructure(serialDescriptor)
    var isDone = true
    // Bit 0 (value 1) marks that file was read: input with the key gives mask 1, and input without
    // it gives 0 and a null field.
    var bitMask0 = 0
    var fieldSerial0: FileDto? = null
    while (isDone) {
      val propertyPosition = compositeDecoder.decodeElementIndex(serialDescriptor)
      when (propertyPosition) {
        CompositeDecoder.DECODE_DONE ->
            isDone = false
        0 -> {
            // If the key repeats, the earlier result is passed as previousValue and the new decode
            // replaces it in fieldSerial0.
            fieldSerial0 = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, FileDto.serializer(), fieldSerial0)
            bitMask0 = (bitMask0 or 1)
            }

        else ->
            throw UnknownFieldException(propertyPosition)
      }
    }

    compositeDecoder.endStructure(serialDescriptor)
    return DownloadOrderDocumentResponseDto(bitMask0, fieldSerial0)
  }

  public override fun serialize(encoder: Encoder, value: DownloadOrderDocumentResponseDto) {
    val serialDescriptor = descriptor
    val compositeEncoder = encoder.beginStructure(serialDescriptor)
    compositeEncoder.encodeSerializableElement(serialDescriptor, 0, FileDto.serializer(), value.file)
    compositeEncoder.endStructure(serialDescriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
