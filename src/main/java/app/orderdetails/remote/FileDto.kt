/*
 * Serializable document payload whose JSON key documentBytes maps to rawDocumentContent.
 */
package app.orderdetails.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileDto(
    @SerialName("documentBytes")
    val rawDocumentContent: String,
    val documentName: String,
)
