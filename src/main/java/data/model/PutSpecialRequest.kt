package data.model

import kotlinx.serialization.Serializable

/**
 * special must be present when decoded; order may carry null.
 */
@Serializable
data class PutSpecialRequest(
    val order: OrderDto?,

    val special: SpecialDto2
) {
    companion object {}
}
