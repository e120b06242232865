/*
 * Holds a phone number and an optional token, serialized by RequestSmsCodeRequestSerializer.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable(with = RequestSmsCodeRequestSerializer::class)
public data class RequestSmsCodeRequest(val phoneNumber: String, val token: String? = null)
