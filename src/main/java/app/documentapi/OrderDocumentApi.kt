package app.documentapi

import data.model.DownloadOrderDocumentResponseDto
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * For `app/navigation4/AppComponent.kt` (`orderDocumentRepository()`'s api): the download of an order's
 * document (`DownloadOrderDocumentResponseDto`: the file's Base64 bytes and name). No file gives the path; it is the
 * order endpoints' own form (`v5/clients/{client_id}/orders/{order_id}/...`) with the document's id.
 */
interface OrderDocumentApi {

    @GET("v5/clients/{client_id}/orders/{order_id}/documents/{document_id}")
    suspend fun downloadOrderDocument(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String,
        @Path("document_id") documentId: String,
    ): DownloadOrderDocumentResponseDto
}
