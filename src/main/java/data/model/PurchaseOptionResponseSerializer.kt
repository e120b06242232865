package data.model

import kotlinx.serialization.builtins.nullable

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object PurchaseOptionResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<PurchaseOptionResponse> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.PurchaseOptionResponse",
      this, 1).apply {
    // The wire key is "payment" even though the property is items; true marks it optional.
    addElement("payment", true)
  }

  override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
      PurchaseOptionResponse.serializers[0].value.nullable)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder):
      PurchaseOptionResponse {
    val decoder = decoder.beginStructure(descriptor)
    val serializers = PurchaseOptionResponse.serializers
    var isDone = false
    var local0: List<PurchaseOptionResponsePayment>? = null
    while (!isDone) {
      when (val index = decoder.decodeElementIndex(descriptor)) {
        -1 -> isDone = true
        0 -> local0 = decoder.decodeNullableSerializableElement(descriptor, 0,
            serializers[0].value, local0)
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    decoder.endStructure(descriptor)
    // An absent "payment" key leaves local0 null, and that null reaches the constructor unchanged.
    return PurchaseOptionResponse(local0)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder,
      value: PurchaseOptionResponse) {
    val encoder = encoder.beginStructure(descriptor)
    // A null items list drops the key unless the format encodes defaults; decoding a missing key
    // gives null again.
    if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.items != null)
        encoder.encodeNullableSerializableElement(descriptor, 0,
        PurchaseOptionResponse.serializers[0].value, value.items)
    encoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> =
      emptyArray()
}
