package data.model

import kotlinx.serialization.Serializable
import mn.b0_2

@Serializable
data class PaymentSbpDto2(
    val id: String,
    val statusName: String,
    val statusCode: String
) {
    // Used by PaymentSbpDtoSerializer2; fails unless all three fields were read
    constructor(seen: Int, id: String?, statusName: String?, statusCode: String?) : this(
        id.also { if ((seen and 7) != 7) b0_2.l(seen, 7, PaymentSbpDtoSerializer2.descriptor) }!!,
        statusName!!,
        statusCode!!
    )
}
