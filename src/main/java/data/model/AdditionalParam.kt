/*
 * Serializable key/value string pair written under an explicit serial name.
 */
package data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.network.dto.VerifySmsCodeRequest.AdditionalParam")
data class AdditionalParam(
    val key: String,
    val value: String,
)
