/*
 * Loads the client's bank profile and the documents at the same time, then builds the Content
 * state from them. Both requests start before either is awaited. A failed profile result is
 * rethrown, so the block ends without replacing the Loading state. Documents are shown only to new
 * clients.
 */
package app.brinenix

import approvalstate.BankApprovalState
import approvalstate.EmailField
import approvalstate.ScreenState
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Параллельно загружает данные клиента из банка и документы, затем показывает экран подтверждения.
 */
internal class ConfirmBankDataLambda(
    private val viewModel: BrineNixViewModel,
    private val confirmedBankData: ConfirmedBankData
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both requests are started before either is awaited, so they run at the same time in the
        // caller's scope.
        val clientInfoRequest = scope.async(block = LoadClientBankInfoLambda(viewModel, confirmedBankData))
        val documentsRequest = scope.async(block = LoadDocumentsLambda(viewModel))

        // getOrThrow rethrows a failed profile load, so the documents are never shown without
        // client data.
        val response = clientInfoRequest.await().getOrThrow()
        val documents = documentsRequest.await()

        // Joined as last, first and middle name with single spaces.
        val fio = "${response.lastName} ${response.firstName} ${response.middleName}"
        // Дата приходит в формате ГГГГ-ММ-ДД, показываем как ДД.ММ.ГГГГ
        val birthdate =
            response.birthdate.split("-")
                .run { "${getOrElse(index = 2){""}}.${getOrElse(index = 1){""}}.${getOrElse(index = 0){""}}" }

        // Existing clients get no documents and the flag set to true. New clients get both
        // documents from the pair and the flag set to false.
        val newState = BankApprovalState(
            ScreenState.Content,
            fio,
            birthdate,
            EmailField(response.email, null),
            !response.isNewClient,
            if (response.isNewClient) documents.first else null,
            if (response.isNewClient) documents.second else null,
            false,
            false,
            false
        )
        viewModel.setState { newState }
    }
}
