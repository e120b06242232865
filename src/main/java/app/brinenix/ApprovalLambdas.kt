package app.brinenix

import app.form.Document
import approvalstate.BankApprovalAction
import com.valvotra.bnpl.data.local.entity.ClientBankInfo
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData
import kotlinx.coroutines.CoroutineScope

/**
 * For app/brinenix/BrineNixViewModel and ConfirmBankDataLambda: the approval's background work.
 */

/** Signs in with the bank's code and brings back the person's data the bank sent. */
internal class LoadClientBankInfoLambda(
    private val viewModel: BrineNixViewModel,
    private val data: ConfirmedBankData,
) : suspend (CoroutineScope) -> Result<ClientBankInfo> {
    override suspend fun invoke(scope: CoroutineScope): Result<ClientBankInfo> = viewModel.sendBankData(data)
}

/** The consent documents (policy, marketing) of the screens config. */
internal class LoadDocumentsLambda(private val viewModel: BrineNixViewModel) : suspend (CoroutineScope) -> Pair<Document, Document> {
    override suspend fun invoke(scope: CoroutineScope): Pair<Document, Document> = viewModel.fetchUpdates()
}

/** Sends the approval ([isConfirmed]: the client confirmed the bank's data). */
internal class ContinueApprovalLambda(private val viewModel: BrineNixViewModel, private val isConfirmed: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.confirmAuthData(isConfirmed)
}

/** Loads the bank's data again after an error. */
internal class RetryLambda(private val viewModel: BrineNixViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.confirmedBankData?.let { viewModel.onAction(BankApprovalAction.BankDataConfirmed(it)) }
    }
}
