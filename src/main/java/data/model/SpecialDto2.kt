/*
 * Serializable special with an id, a nullable status and a nullable linked option; its toString
 * names it SpecialDto.
 */
package data.model

import data.model.PutSpecialRequest.OptionDto
import kotlinx.serialization.Serializable

@Serializable
data class SpecialDto2(
    val id: String,
    val status: String?,
    val option: OptionDto?
) {
    override fun toString(): String = "SpecialDto(id=$id, status=$status, option=$option)"

    companion object {}
}
