/*
 * Converts CodeHolder to and from a structure with a single required string element, chatToken,
 * which maps to the code property.
 */
package data.model

import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object SendChatTokenResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<CodeHolder> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.SendChatTokenResponse",
      this, 1).apply {
    addElement("chatToken", false)
  }

  override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
      String.serializer())

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder):
      CodeHolder {
    val decoder = decoder.beginStructure(descriptor)
    var isDone = false
    var local0: String? = null
    while (!isDone) {
      // Index -1 ends the loop, and any index other than 0 throws UnknownFieldException.
      when (val index = decoder.decodeElementIndex(descriptor)) {
        -1 -> isDone = true
        0 ->
            local0 = decoder.decodeStringElement(descriptor, 0)
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    decoder.endStructure(descriptor)
    // A missing chatToken fails requireNotNull with message chatToken; the first argument is
    // passed as 1 on every successful decode.
    return CodeHolder(1, requireNotNull(local0) { "chatToken" })
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder,
      value: CodeHolder) {
    val encoder = encoder.beginStructure(descriptor)
    // chatToken is always written, since it has no default that could let it be skipped.
    encoder.encodeStringElement(descriptor, 0, value.code)
    encoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> =
      emptyArray()
}
