/*
 * Disposable payload with a document id, mapped to DocumentIdAction by mapEvent.
 */
package app.status

import app.state.holder.Disposable

data class DownloadOrderDocumentPayload(val documentId: String) : Disposable
