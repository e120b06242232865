/*
 * Holds an order and an optional mutable option list, and the companion keeps the list's
 * serializer by element index.
 */
package dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer

@Serializable(with = PostPaymentScheduleRequestDtoSerializer::class)
data class PostPaymentScheduleRequestDto(
    val order: PostPaymentScheduleOrderDto,
    val options: MutableList<PostPaymentScheduleOptionRequestDto>?
) {
    companion object {
        /** Child serializers by element index, read by PostPaymentScheduleRequestDtoSerializer (slot 1, the option list). */
        val serializers: Array<Lazy<KSerializer<MutableList<PostPaymentScheduleOptionRequestDto>>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                // With PUBLICATION, racing first reads may build the serializer more than once,
                // but every caller sees the first stored instance.
                @Suppress("UNCHECKED_CAST")
                (ArrayListSerializer(PostPaymentScheduleOptionDtoSerializer) as KSerializer<MutableList<PostPaymentScheduleOptionRequestDto>>)
            }
        )
    }
}
