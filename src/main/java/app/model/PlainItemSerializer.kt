/*
 * Serializes BannerPropertiesDto as five required elements: three non-null strings, a non-null Int
 * frequency and a nullable displayOnce flag. Decoding collects values by reported index into
 * locals and a five-bit mask, then checks the mask before building the object; encoding writes the
 * five elements in index order, using primitive calls for the non-null ones.
 */
package app.model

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
object PlainItemSerializer : GeneratedSerializer<BannerPropertiesDto> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.BannerPropertiesDto",
      PlainItemSerializer, 5).apply {
    addElement("templateCode", false)
    addElement("type", false)
    addElement("startScreen", false)
    addElement("displayFrequency", false)
    addElement("displayOnce", false)
  }

  /**
   * Only the last entry is nullable, matching the decode calls below.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer(), String.serializer(), String.serializer(), Int.serializer(),
        Boolean.serializer().nullable)
  }

  override fun deserialize(decoder: Decoder): BannerPropertiesDto {
    val descriptor = this.descriptor
    val inputData = decoder.beginStructure(descriptor)
    var flags = 0
    // The initial 0 is never returned, since bit 8, set only after displayFrequency is decoded,
    // must be present before the constructor runs.
    var i = 0
    var str: String? = null
    var str2: String? = null
    var str3: String? = null
    var isOnce: Boolean? = null
    loop@ while (true) {
      when (val t = inputData.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          str = inputData.decodeStringElement(descriptor, 0)
          flags = flags or 1
        }
        1 -> {
          str2 = inputData.decodeStringElement(descriptor, 1)
          flags = flags or 2
        }
        2 -> {
          str3 = inputData.decodeStringElement(descriptor, 2)
          flags = flags or 4
        }
        3 -> {
          i = inputData.decodeIntElement(descriptor, 3)
          flags = flags or 8
        }
        4 -> {
          isOnce = inputData.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(),
              isOnce)
          flags = flags or 16
        }
        else -> throw UnknownFieldException(t)
      }
    }
    inputData.endStructure(descriptor)
    // All five elements are required.
    if ((flags and 31) != 31) {
      // Example: input missing only displayOnce gives flags 15; 15 and 31 is 15, so this throws,
      // even though displayOnce may hold null when its key is present.
      throwMissingFieldException(flags, 31, descriptor)
    }
    // The !! operators cannot fail here, as bits 1, 2 and 4 prove the three strings were read by
    // decodeStringElement.
    return BannerPropertiesDto(str!!, str2!!, str3!!, i, isOnce)
  }

  override fun serialize(encoder: Encoder, value: BannerPropertiesDto) {
    val descriptor = this.descriptor
    val outputData = encoder.beginStructure(descriptor)
    outputData.encodeStringElement(descriptor, 0, value.templateCode)
    outputData.encodeStringElement(descriptor, 1, value.type)
    outputData.encodeStringElement(descriptor, 2, value.startScreen)
    outputData.encodeIntElement(descriptor, 3, value.displayFrequency)
    // displayOnce alone goes through the nullable path, so a null value is handed to the encoder
    // instead of being rejected.
    outputData.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(),
        value.displayOnce)
    outputData.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
