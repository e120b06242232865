package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object PurchaseOptionResponsePaymentSerializer : kotlinx.serialization.internal.GeneratedSerializer<PurchaseOptionResponsePayment> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.PurchaseOptionResponse.Payment",
      this, 2).apply {
    // id is required; paymentDate may be absent and then stays null.
    addElement("id", false)
    addElement("paymentDate", true)
  }

  override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> {
    // paymentDate takes its serializer from the class's table, wrapped as nullable because the
    // value may be null.
    val paymentDateSerialization =
        PurchaseOptionResponsePayment.serializers[1].value.nullable
    return arrayOf(String.serializer(),
        paymentDateSerialization)
  }

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder):
      PurchaseOptionResponsePayment {
    val decoder = decoder.beginStructure(descriptor)
    val serializers = PurchaseOptionResponsePayment.serializers
    var isDone = false
    var local0: String? = null
    var local1: ZonedDateTime? = null
    while (!isDone) {
      when (val index = decoder.decodeElementIndex(descriptor)) {
        -1 -> isDone = true
        0 ->
            local0 = decoder.decodeStringElement(descriptor, 0)
        1 -> local1 = decoder.decodeNullableSerializableElement(descriptor, 1,
            serializers[1].value, local1)
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    decoder.endStructure(descriptor)
    // A missing id is reported as MissingFieldException carrying "id" and this descriptor's serial
    // name.
    return PurchaseOptionResponsePayment(local0 ?: throw kotlinx.serialization.MissingFieldException(listOf("id"), descriptor.serialName), local1)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder,
      value: PurchaseOptionResponsePayment) {
    val encoder = encoder.beginStructure(descriptor)
    encoder.encodeStringElement(descriptor, 0, value.id)
    // A null paymentDate is left out unless defaults are encoded; decoding the missing key yields
    // null, so the value round-trips.
    if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.paymentDate != null)
        encoder.encodeNullableSerializableElement(descriptor, 1,
        PurchaseOptionResponsePayment.serializers[1].value,
        value.paymentDate)
    encoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> =
      emptyArray()
}
