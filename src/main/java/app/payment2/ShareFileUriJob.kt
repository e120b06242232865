/*
 * Shares a downloaded order document. It looks up the stored file by order id and document id,
 * turns it into a URI, and sends a share event on the downloader's channel. The outcome then
 * selects which dialog request is handed to scope.launch.
 */
package app.payment2

import app.state2.ActionContext

internal class ShareFileUriJob(
    private val owner: OrderDetailsViewModel,
    private val scope: ActionContext<ContentState>
) {
    suspend operator fun invoke() {
        // A failure in the cast, the file lookup, the URI creation or the send is caught here and
        // routed to onFailure instead of propagating.
        runCatching {
            val state = scope.state
            val action = scope.action as EntryAction
            val file = owner.fileStorage.getFile(
                state.orderId,
                action.documentId
            )
            owner.documentDownloader.events.send(
                ShareFileEvent(
                    ShareFileUriAction(
                        owner.documentDownloadCoordinator.getUriForFile(file)
                    )
                )
            )
        }.onSuccess {
            // Success leads to hiding the download progress, and failure to the download-failed
            // dialog.
            scope.launch {
                OrderDetailsViewModel.OrderModalRequest.Dialogs.HideDownloadProgress
            }
        }.onFailure {
            scope.launch {
                OrderDetailsViewModel.OrderModalRequest.Dialogs.ShowDownloadFailedDialog
            }
        }
    }
}
