/*
 * Maps GetNotificationsResponse to a structure whose single optional element, notifications, is a
 * list of Notification2 read and written through slot 0 of the response's serializers array. An
 * absent list decodes as empty, and an empty list is skipped on output unless the encoder writes
 * defaults, so empty and missing round-trip to each other.
 */
package data.model

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object GetNotificationsResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<GetNotificationsResponse> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.GetNotificationsResponse",
      this, 1).apply {
    addElement("notifications", true)
  }

  override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
      GetNotificationsResponse.serializers[0].value)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder):
      GetNotificationsResponse {
    val decoder = decoder.beginStructure(descriptor)
    val serializers = GetNotificationsResponse.serializers
    var isDone = false
    var local0: List<Notification2>? = null
    while (!isDone) {
      when (val index = decoder.decodeElementIndex(descriptor)) {
        -1 -> isDone = true
        0 -> local0 = decoder.decodeSerializableElement(descriptor, 0, serializers[0].value, local0)
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    decoder.endStructure(descriptor)
    // No notifications key gives an empty list rather than an error.
    return GetNotificationsResponse(notifications = local0 ?: listOf())
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder,
      value: GetNotificationsResponse) {
    val encoder = encoder.beginStructure(descriptor)
    // The check uses list equality, so any empty list counts as the default and is omitted.
    if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.notifications !=
        listOf<Notification2>()) {
      encoder.encodeSerializableElement(descriptor, 0,
        GetNotificationsResponse.serializers[0].value,
          value.notifications)
    }
    encoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> =
      emptyArray()
}
