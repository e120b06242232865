/*
 * Converts ExpiringLabel to and from a payment entry with a required id and an optional, nullable
 * paymentDate held as a ZonedDateTime. id maps to the label property and paymentDate to expiresAt.
 * The date's serializer is taken from slot 1 of ExpiringLabel.childSerializers and cast to a
 * ZonedDateTime serializer at every use, so that slot must stay a serializer for that type.
 */
package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object PurchaseOptionResponsePaymentSerializer : kotlinx.serialization.internal.GeneratedSerializer<ExpiringLabel> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.PurchaseOptionResponse.Payment",
      this, 2).apply {
    addElement("id", false)
    addElement("paymentDate", true)
  }

  override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> {
    val paymentDateSerialization =
        (ExpiringLabel.childSerializers[1].value as KSerializer<ZonedDateTime>).nullable
    return arrayOf(String.serializer(),
        paymentDateSerialization)
  }

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder):
      ExpiringLabel {
    val decoder = decoder.beginStructure(descriptor)
    val serializers = ExpiringLabel.childSerializers
    var isDone = false
    var local0: String? = null
    var local1: ZonedDateTime? = null
    while (!isDone) {
      when (val index = decoder.decodeElementIndex(descriptor)) {
        -1 -> isDone = true
        0 ->
            local0 = decoder.decodeStringElement(descriptor, 0)
        1 -> local1 = decoder.decodeNullableSerializableElement(descriptor, 1,
            serializers[1].value as KSerializer<ZonedDateTime>, local1)
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    decoder.endStructure(descriptor)
    // The first constructor argument is 1 when no date was decoded and 3 when one was, so an
    // explicit null date and a missing one give the same value. A missing id throws
    // MissingFieldException naming id and this descriptor's serial name.
    return ExpiringLabel(if (local1 == null) 1 else 3, local0 ?: throw kotlinx.serialization.MissingFieldException(listOf("id"), descriptor.serialName), local1)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder,
      value: ExpiringLabel) {
    val encoder = encoder.beginStructure(descriptor)
    encoder.encodeStringElement(descriptor, 0, value.label)
    // A null expiresAt is omitted unless the encoder writes defaults.
    if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.expiresAt != null)
        encoder.encodeNullableSerializableElement(descriptor, 1,
        ExpiringLabel.childSerializers[1].value as KSerializer<ZonedDateTime>,
        value.expiresAt)
    encoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> =
      emptyArray()
}
