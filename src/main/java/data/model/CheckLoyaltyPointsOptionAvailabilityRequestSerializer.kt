/*
 * Converts CheckLoyaltyPointsOptionAvailabilityRequest to and from a structure with one required
 * element, option, a list of LoyaltyPointsOption. The descriptor fixes the element's name and
 * index. Both directions take the element's serializer from slot 0 of the request's serializers
 * array, so that slot and index 0 must stay aligned.
 */
package data.model

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object CheckLoyaltyPointsOptionAvailabilityRequestSerializer : kotlinx.serialization.internal.GeneratedSerializer<CheckLoyaltyPointsOptionAvailabilityRequest> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.CheckLoyaltyPointsOptionAvailabilityRequest",
      this, 1).apply {
    addElement("option", false)
  }

  override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(CheckLoyaltyPointsOptionAvailabilityRequest.serializers[0].value)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder):
      CheckLoyaltyPointsOptionAvailabilityRequest {
    val decoder = decoder.beginStructure(descriptor)
    val serializers =
        CheckLoyaltyPointsOptionAvailabilityRequest.serializers
    var isDone = false
    var local0: List<LoyaltyPointsOption>? =
        null
    // The loop reads element indices until the decoder reports -1 for the end of the structure;
    // any index other than 0 throws UnknownFieldException.
    while (!isDone) {
      when (val index = decoder.decodeElementIndex(descriptor)) {
        -1 -> isDone = true
        0 -> local0 = decoder.decodeSerializableElement(descriptor, 0, serializers[0].value,
            local0)
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    decoder.endStructure(descriptor)
    // Input with no option key leaves local0 null, so requireNotNull fails with an
    // IllegalArgumentException whose message is option.
    return CheckLoyaltyPointsOptionAvailabilityRequest(requireNotNull(local0) { "option" })
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder,
      value: CheckLoyaltyPointsOptionAvailabilityRequest) {
    val encoder = encoder.beginStructure(descriptor)
    encoder.encodeSerializableElement(descriptor, 0,
        CheckLoyaltyPointsOptionAvailabilityRequest.serializers[0].value,
        value.option)
    encoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> =
      emptyArray()
}
