/*
 * Holds the state of a purchase option documents screen and reacts to its events. Initial data is
 * copied into state. The offer event opens an external URL through the navigator's url handler. A
 * download fetches the document file, gets a URI for it and opens it, with loading and error kept
 * in documentContentPayload. Cancel stops the running download job.
 */
package documents

import app.auth.Navigator
import app.marker.OnCancelRequest
import app.marker.OnDownloadClicked
import app.marker.OnOfferClicked
import app.marker.OnSetInitialData
import app.marker.OptionDocumentContentPayload
import app.marker.PurchaseOptionDocumentsState
import app.marker.Tagged
import app.navigation.ActivityRebind
import app.navigation.openFile
import app.state3.StateViewModel
import app.util.launchSafely
import app.config2.AppEnvironment
import app.services.FileStorage
import app.services.SpanContext
import kotlinx.coroutines.Job

class DocumentViewModel(
    private val navigator: SpanContext,
    private val stateStore: FileStorage,
    private val fileUriProvider: AppEnvironment,
) : StateViewModel<PurchaseOptionDocumentsState>() {

    /**
     * Starts with no initial data, loading off and no error.
     */
    override fun createInitialState(): PurchaseOptionDocumentsState =
        PurchaseOptionDocumentsState(
            initialData = null,
            documentContentPayload = OptionDocumentContentPayload(
                isLoading = false,
                error = null
            )
        )

    /**
     * The running download coroutine, if any. It is used to block parallel downloads and to
     * support cancel.
     */
    private var requestJob: Job? = null

    fun handleEvent(event: Tagged) {
        when (event) {
            is OnSetInitialData -> {
                update {
                    copy(initialData = event.data)
                }
            }

            is OnOfferClicked -> {
                (navigator.urlHandler as Navigator).openUrlExternal("https://storage.example/documents/landing_attachments/oferta_optsii.pdf")
            }

            is OnDownloadClicked -> {
                val initialData = currentState().initialData
                // A new download starts only if none is active and initial data is set, because
                // the order, option and payment date all come from it. Repeated taps while a
                // download runs are ignored.
                if ((requestJob == null || requestJob?.isActive == false) && initialData != null) {
                    requestJob = launchSafely(
                        onError = {
                            update {
                                // A failure clears the loading flag and stores the error in the
                                // payload.
                                copy(documentContentPayload = documentContentPayload.copy(isLoading = false, error = it))
                            }
                        },
                        block = {
                            update {
                                // Loading is switched on inside the launched block, so it turns on
                                // only once the coroutine starts.
                                copy(documentContentPayload = documentContentPayload.copy(isLoading = true))
                            }

                            val documentFile = stateStore.getDocumentFile(
                                orderId = initialData.orderId,
                                optionId = initialData.optionId,
                                newPaymentDate = initialData.newPaymentDate
                            )

                            val fileUri = fileUriProvider.getUriForFile(documentFile)

                            (navigator.actionHandler as ActivityRebind)
                                .openFile(fileUri)

                            update {
                                // Loading is cleared only after openFile has been called; any
                                // earlier failure goes through onError instead.
                                copy(documentContentPayload = documentContentPayload.copy(isLoading = false))
                            }
                        }
                    )
                }

            }

            is OnCancelRequest -> {
                // The safe call makes this do nothing when no download was ever started.
                requestJob?.cancel()
            }
        }
    }

    companion object

}
