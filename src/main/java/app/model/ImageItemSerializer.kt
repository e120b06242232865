/*
 * Encodes and decodes VideoFeedPropertiesDto as a structure with one element, priorityLink, whose
 * value is a nullable list of strings. Both directions fetch the list serializer from the
 * companion's lazy array at index 0, so that array and this descriptor must agree on the element's
 * position.
 */
package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ImageItemSerializer : GeneratedSerializer<VideoFeedPropertiesDto> {
  /**
   * The serial name given here is the one formats see, and addElement with false marks
   * priorityLink as not optional, so its key must be present even though its value may be null.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.VideoFeedPropertiesDto",
      ImageItemSerializer, 1).apply {
    addElement("priorityLink", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(VideoFeedPropertiesDto.serializers[0].value.nullable)
  }

  override fun deserialize(decoder: Decoder): VideoFeedPropertiesDto {
    val descriptor = this.descriptor
    val c = decoder.beginStructure(descriptor)
    val arr = VideoFeedPropertiesDto.serializers
    var flags = 0
    var list: List<String>? = null
    loop@ while (true) {
      when (val t = c.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          list = c.decodeNullableSerializableElement(descriptor, 0, arr[0].value, list)
          // Setting bit 1 records the key as seen, also when its value is null; the check below
          // relies only on this bit.
          flags = flags or 1
        }
        else -> throw UnknownFieldException(t)
      }
    }
    c.endStructure(descriptor)
    // The single element is required.
    if ((flags and 1) != 1) {
      throwMissingFieldException(flags, 1, descriptor)
    }
    // Reached only when the key was present, because throwMissingFieldException throws; the list
    // itself may still be null.
    return VideoFeedPropertiesDto(list)
  }

  override fun serialize(encoder: Encoder, value: VideoFeedPropertiesDto) {
    val descriptor = this.descriptor
    val c = encoder.beginStructure(descriptor)
    c.encodeNullableSerializableElement(descriptor, 0, VideoFeedPropertiesDto.serializers[0].value,
        value.priorityLink)
    c.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
