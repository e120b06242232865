/*
 * Converts WebInteractionPropertiesDto to and from a two-element structure: a nullable
 * requestTrustedDomain string and a nullable duration stored under limitTokenLifetimeSeconds
 * through DurationAsSecondsSerializer. Decoding tracks a two-bit mask and requires both keys;
 * encoding writes both in index order.
 */
package app.model

import app.serialization7.DurationAsSecondsSerializer
import kotlin.time.Duration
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object QueryItemSerializer : GeneratedSerializer<WebInteractionPropertiesDto> {
  /**
   * The element name limitTokenLifetimeSeconds fills the property limitTokenLifetime; both
   * elements are marked not optional.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.WebInteractionPropertiesDto",
      QueryItemSerializer, 2).apply {
    addElement("requestTrustedDomain", false)
    addElement("limitTokenLifetimeSeconds", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer().nullable,
        DurationAsSecondsSerializer.nullable)
  }

  override fun deserialize(decoder: Decoder): WebInteractionPropertiesDto {
    val descriptor = this.descriptor
    val inputData = decoder.beginStructure(descriptor)
    var flags = 0
    var str: String? = null
    var duration: Duration? = null
    loop@ while (true) {
      when (val t = inputData.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        // Branch order in the when does not matter; bit 2 marks element 1 and bit 1 marks element
        // 0.
        1 -> {
          duration = inputData.decodeNullableSerializableElement(descriptor, 1,
              DurationAsSecondsSerializer, duration)
          flags = flags or 2
        }
        0 -> {
          str = inputData.decodeNullableSerializableElement(descriptor, 0, String.serializer(), str)
          flags = flags or 1
        }
        else -> throw UnknownFieldException(t)
      }
    }
    inputData.endStructure(descriptor)
    // Both elements are required.
    if ((flags and 3) != 3) {
      // Example: a JSON object with both keys set to null sets flags to 3 and passes with two
      // nulls, while leaving out the requestTrustedDomain key gives flags 2 and throws here.
      throwMissingFieldException(flags, 3, descriptor)
    }
    // Both values may be null here; only the presence of their keys was checked.
    return WebInteractionPropertiesDto(str, duration)
  }

  override fun serialize(encoder: Encoder, value: WebInteractionPropertiesDto) {
    val descriptor = this.descriptor
    val outputData = encoder.beginStructure(descriptor)
    outputData.encodeNullableSerializableElement(descriptor, 0, String.serializer(),
        value.requestTrustedDomain)
    outputData.encodeNullableSerializableElement(descriptor, 1, DurationAsSecondsSerializer,
        value.limitTokenLifetime)
    outputData.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
