package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * special must be present when decoded; order may carry null.
 */
@Serializable(with = PutSpecialRequestSerializer::class)
data class PutSpecialRequest(
    val order: OrderDto?,

    val special: SpecialDto2
) {
    /** Called by PutSpecialRequestSerializer with the bits of the keys read; both are required. */
    constructor(seen: Int, order: OrderDto?, special: SpecialDto2?) : this(
        order.also { if (seen and 3 != 3) throwMissingFieldException(seen, 3, PutSpecialRequestSerializer.descriptor) },
        special!!
    )

    /** The order the special is linked to, by id alone. */
    @Serializable(with = PutSpecialRequestOrderDtoSerializer::class)
    data class OrderDto(val id: String) {
        constructor(seen: Int, id: String?) : this(
            id.also { if (seen and 1 != 1) throwMissingFieldException(seen, 1, PutSpecialRequestOrderDtoSerializer.descriptor) }!!
        )
    }

    /** The option the special applies to, by id alone. */
    @Serializable(with = PutSpecialRequestOptionDtoSerializer::class)
    data class OptionDto(val id: String) {
        constructor(seen: Int, id: String?) : this(
            id.also { if (seen and 1 != 1) throwMissingFieldException(seen, 1, PutSpecialRequestOptionDtoSerializer.descriptor) }!!
        )
    }

    companion object {}
}
