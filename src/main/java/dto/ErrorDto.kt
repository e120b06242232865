package dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty object decodes with all three null.
 */
@Serializable(with = ErrorDtoSerializer::class)
data class ErrorDto(
    val code: String? = null,
    val text: String? = null,
    val retryOrderPayment: Boolean? = null
) {
    // Used by the serializer: a field whose bit in seen is unset stays null
    constructor(seen: Int, retryOrderPayment: Boolean?, code: String?, text: String?) : this(
        if ((seen and 1) == 0) null else code,
        if ((seen and 2) == 0) null else text,
        if ((seen and 4) == 0) null else retryOrderPayment
    )
}
