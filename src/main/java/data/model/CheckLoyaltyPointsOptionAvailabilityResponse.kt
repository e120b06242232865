/*
 * Wraps a list of LoyaltyPointsOption2 values for
 * CheckLoyaltyPointsOptionAvailabilityResponseSerializer, which reads the list serializer that the
 * companion builds lazily; under PUBLICATION mode, concurrent first reads may each build one, and
 * the first result is kept.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = CheckLoyaltyPointsOptionAvailabilityResponseSerializer::class)
data class
 CheckLoyaltyPointsOptionAvailabilityResponse public constructor(
  val options: List<LoyaltyPointsOption2>,
) {
  public companion object {
    /** Child serializers by element index, read by CheckLoyaltyPointsOptionAvailabilityResponseSerializer (slot 0, the option list). */
    val serializers: Array<Lazy<KSerializer<*>>?> =
      arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(LoyaltyPointsOptionSerializer2) })
  }

}
