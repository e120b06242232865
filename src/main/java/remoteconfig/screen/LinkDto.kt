/*
 * A serializable pair of link label and target, both required when decoding.
 */
package remoteconfig.screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.remoteconfig.api.data.datasource.model.screenconfig.TextConfigDto.LinkDto")
data class LinkDto(
    val text: String,
    val link: String
)
