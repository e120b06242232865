package app.documentapi

import app.auth.AuthHolder2
import app.documents.DocumentCache
import app.documents.writeDocumentToCache
import java.io.File
import kotlin.io.encoding.Base64
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * For `app/payment2/ShareFileUriJob.kt`'s `fileStorage.getFile(orderId, documentId)`, the holder that
 * `app/navigation4/AppComponent.kt`'s `orderDocumentRepository()` builds from the api, the session, the document cache
 * and the IO dispatcher: an order's document downloaded, decoded as `app/loading/RenderCoroutine` decodes a document's
 * bytes, and written to the `documents_cache` folder.
 */
class OrderDocumentRepository(
    private val api: OrderDocumentApi,
    private val authHolder: AuthHolder2,
    private val cache: DocumentCache,
    private val io: CoroutineDispatcher,
) {

    suspend fun getFile(orderId: String, documentId: String): File = withContext(io) {
        val file = api.downloadOrderDocument(authHolder.clientId, orderId, documentId).file
        cache.writeDocumentToCache(file.documentName, Base64.Default.decode(file.rawDocumentContent))
    }
}
