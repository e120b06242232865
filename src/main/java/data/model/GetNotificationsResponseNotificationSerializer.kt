/*
 * Reads and writes one notification entry as Notification2. templateCode and showEveryHours are
 * required, while type and special are optional and nullable. The descriptor's element order fixes
 * the indices used by childSerializers, deserialize and serialize, so adding or moving an element
 * means updating all three together. special is delegated to NotificationSpecialSerializer wrapped
 * as nullable.
 */
package data.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object GetNotificationsResponseNotificationSerializer : kotlinx.serialization.internal.GeneratedSerializer<Notification2> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.GetNotificationsResponse.Notification",
      this, 4).apply {
    addElement("templateCode", false)
    addElement("showEveryHours", false)
    addElement("type", true)
    addElement("special", true)
  }

  override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
      String.serializer(),
      Int.serializer(),
      String.serializer().nullable,
      NotificationSpecialSerializer.nullable)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder):
      Notification2 {
    val decoder = decoder.beginStructure(descriptor)
    var isDone = false
    var local0: String? = null
    var local1: Int? = null
    var local2: String? = null
    var local3: Special2? = null
    while (!isDone) {
      when (val index = decoder.decodeElementIndex(descriptor)) {
        -1 -> isDone = true
        0 ->
            local0 = decoder.decodeStringElement(descriptor, 0)
        1 -> local1 = decoder.decodeIntElement(descriptor, 1)
        // An explicit null in the input and a missing key both leave type as null, so the two
        // cannot be told apart after decoding.
        2 -> local2 = decoder.decodeNullableSerializableElement(descriptor, 2,
            String.serializer(), local2)
        3 -> local3 = decoder.decodeNullableSerializableElement(descriptor, 3,
            NotificationSpecialSerializer, local3)
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    decoder.endStructure(descriptor)
    // A missing templateCode or showEveryHours fails requireNotNull with the field name as
    // message; absent type and special reach the constructor as null.
    return Notification2(requireNotNull(local0) { "templateCode" },
        requireNotNull(local1) { "showEveryHours" }, local2, local3)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder,
      value: Notification2) {
    val encoder = encoder.beginStructure(descriptor)
    encoder.encodeStringElement(descriptor, 0, value.templateCode)
    encoder.encodeIntElement(descriptor, 1, value.showEveryHours)
    // Null type and special are left out of the output unless the encoder is set to write default
    // values; for example, type = null and special = null writes only templateCode and
    // showEveryHours.
    if (encoder.shouldEncodeElementDefault(descriptor, 2) || value.type != null)
        encoder.encodeNullableSerializableElement(descriptor, 2,
        String.serializer(), value.type)
    if (encoder.shouldEncodeElementDefault(descriptor, 3) || value.special != null)
        encoder.encodeNullableSerializableElement(descriptor, 3,
        NotificationSpecialSerializer, value.special)
    encoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> =
      emptyArray()
}
