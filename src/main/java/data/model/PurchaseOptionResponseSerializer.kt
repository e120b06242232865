/*
 * Converts ItemList to and from a structure with one optional, nullable element, payment, a list
 * of ExpiringLabel. The list serializer comes from slot 0 of ItemList.childSerializers and is cast
 * at each use, so that slot must keep serializing a list of ExpiringLabel.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object PurchaseOptionResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<ItemList> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.PurchaseOptionResponse",
      this, 1).apply {
    addElement("payment", true)
  }

  override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
      (ItemList.childSerializers[0].value as KSerializer<List<ExpiringLabel>>).nullable)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder):
      ItemList {
    val decoder = decoder.beginStructure(descriptor)
    val serializers = ItemList.childSerializers
    var isDone = false
    var local0: List<ExpiringLabel>? = null
    while (!isDone) {
      when (val index = decoder.decodeElementIndex(descriptor)) {
        -1 -> isDone = true
        0 -> local0 = decoder.decodeNullableSerializableElement(descriptor, 0,
            serializers[0].value as KSerializer<List<ExpiringLabel>>, local0)
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    decoder.endStructure(descriptor)
    // The first argument is 0 when no list was decoded and 1 otherwise; for example, an empty
    // object or a null payment both give ItemList(0, null).
    return ItemList(if (local0 == null) 0 else 1, local0)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder,
      value: ItemList) {
    val encoder = encoder.beginStructure(descriptor)
    // A null items is skipped on output unless defaults are encoded, so null and absent look the
    // same after a round trip.
    if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.items != null)
        encoder.encodeNullableSerializableElement(descriptor, 0,
        ItemList.childSerializers[0].value as KSerializer<List<*>>, value.items)
    encoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> =
      emptyArray()
}
