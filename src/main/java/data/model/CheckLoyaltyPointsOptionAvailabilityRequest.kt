/*
 * Request body that carries a list of LoyaltyPointsOption entries under the "option" key.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
public data class CheckLoyaltyPointsOptionAvailabilityRequest(
    public val option: List<LoyaltyPointsOption>,
) {
    public companion object {
        /**
         * A lazily built, shared list serializer that writes each entry through
         * LoyaltyPointsOptionSerializer.
         */
        @JvmField
        public val serializers: Array<Lazy<KSerializer<List<LoyaltyPointsOption>>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(LoyaltyPointsOptionSerializer) },
        )
    }
}
