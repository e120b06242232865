package dto

import kotlinx.serialization.Serializable

/**
 * Both fields are optional, so an empty response decodes with both set to null.
 */
@Serializable
data class PostScoringResponseDto(
    val scoring: ScoringDto? = null,
    val failUrl: String? = null,
) {
    /** Called by PostScoringResponseDtoSerializer; both fields are optional and stay null when absent. */
    constructor(seen: Int, scoring: ScoringDto?, failUrl: String?) : this(scoring, failUrl)
}

