/*
 * Reads and writes a LinkedItem under the serial name and four element names of a user session
 * properties structure: a required name string, a nullable enabled flag and two nullable durations
 * handled by DurationAsSecondsSerializer. Decoding stores each element by the index the decoder
 * reports, marks it in a bit mask and, once the structure ends, rejects input that lacked any of
 * the four keys. Encoding writes the same four elements in index order from the name, enabled,
 * startValue and endValue properties.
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
object LinkedItemSerializer : GeneratedSerializer<LinkedItem> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.UserSessionPropertiesDto",
      LinkedItemSerializer, 4).apply {
    addElement("name", false)
    addElement("isEnabled", false)
    addElement("grantTokenLifeTimeSeconds", false)
    addElement("refreshTokenLifeTimeSeconds", false)
  }

  /**
   * Entries follow element index order, matching the descriptor; only element 0, the name, is
   * non-nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer(), Boolean.serializer().nullable,
        DurationAsSecondsSerializer.nullable,
        DurationAsSecondsSerializer.nullable)
  }

  override fun deserialize(decoder: Decoder): LinkedItem {
    val descriptor = this.descriptor
    val inputData = decoder.beginStructure(descriptor)
    var flags = 0
    var str: String? = null
    var isEnabled: Boolean? = null
    var duration: Duration? = null
    var refreshTokenLifeTimeSeconds: Duration? = null
    loop@ while (true) {
      when (val t = inputData.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        // The branches are keyed by element index, so their order here does not matter; each index
        // sets bit 1 shl index, giving 8 for element 3.
        3 -> {
          refreshTokenLifeTimeSeconds = inputData.decodeNullableSerializableElement(descriptor, 3,
              DurationAsSecondsSerializer, refreshTokenLifeTimeSeconds)
          flags = flags or 8
        }
        2 -> {
          duration = inputData.decodeNullableSerializableElement(descriptor, 2,
              DurationAsSecondsSerializer, duration)
          flags = flags or 4
        }
        1 -> {
          isEnabled = inputData.decodeNullableSerializableElement(descriptor, 1,
              Boolean.serializer(), isEnabled)
          flags = flags or 2
        }
        0 -> {
          str = inputData.decodeStringElement(descriptor, 0)
          flags = flags or 1
        }
        else -> throw UnknownFieldException(t)
      }
    }
    inputData.endStructure(descriptor)
    // All four elements are required.
    if ((flags and 15) != 15) {
      // Example: input without refreshTokenLifeTimeSeconds leaves flags at 7 (bits 1, 2 and 4),
      // and 7 and 15 is 7, so this call throws.
      throwMissingFieldException(flags, 15, descriptor)
    }
    // Reached only with flags equal to 15, which is passed as the first constructor argument;
    // str!! cannot fail because the name key was present and read as a string.
    return LinkedItem(flags, str!!, isEnabled, duration, refreshTokenLifeTimeSeconds)
  }

  override fun serialize(encoder: Encoder, value: LinkedItem) {
    val descriptor = this.descriptor
    val outputData = encoder.beginStructure(descriptor)
    outputData.encodeStringElement(descriptor, 0, value.name)
    outputData.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.enabled)
    outputData.encodeNullableSerializableElement(descriptor, 2, DurationAsSecondsSerializer,
        value.startValue)
    outputData.encodeNullableSerializableElement(descriptor, 3, DurationAsSecondsSerializer,
        value.endValue)
    outputData.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
