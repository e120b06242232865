/*
 * Pairs an optional order with a Duration; serializing it needs a contextual Duration serializer
 * registered in the serializers module.
 */
package offline

import kotlin.time.Duration
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.offline.domain.models.OfflineOrdersScoring")
data class OfflineOrdersScoring(
    @Contextual
    val requestInterval: Duration,
    val order: Order?
)
