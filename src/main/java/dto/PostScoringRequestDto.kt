/*
 * Scoring request pairing a required order with a nullable strategy, serialized by
 * PostScoringRequestDtoSerializer.
 */
package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PostScoringRequestDtoSerializer::class)
public data class PostScoringRequestDto(
    @SerialName("order")
    val order: OrderRequestDto,
    @SerialName("strategy")
    val strategy: String?,
) {
  // Used by the serializer: both fields must have been read.
  @OptIn(InternalSerializationApi::class)
  public constructor(seen: Int, order: OrderRequestDto?, strategy: String?) : this(
      kotlin.run {
        // Mask 0x3 requires both keys: seen 0x1 throws even though strategy may be null, because
        // its key must still appear.
        if ((seen and 0x3) != 0x3) {
          throwMissingFieldException(seen, 0x3, PostScoringRequestDtoSerializer.descriptor)
        }
        // When called from PostScoringRequestDtoSerializer, bit 0x1 is set only after a
        // non-nullable order was decoded, so the assertion holds once the check passes.
        order!!
      },
      strategy
  )
}
