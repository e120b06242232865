package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PostRegisterPaymentResponseDtoSerializer::class)
data class PostRegisterPaymentResponseDto(
    @SerialName(value = "redirect_url")
    val redirectUrl: String? = null,
    val paymentId: Long? = null
) {
    // Used by the serializer: a field whose bit is not set in seen keeps its default.
    internal constructor(seen: Int, paymentId: Long?, redirectUrl: String?) : this(
        if (seen and 0x1 == 0) null else redirectUrl,
        if (seen and 0x2 == 0) null else paymentId
    )
}
