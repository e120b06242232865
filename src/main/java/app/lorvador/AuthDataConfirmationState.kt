/*
 * Builds the starting UI state for confirming authenticated bank data. The start factory picks the
 * policy and marketing documents by matching their ids against the conditions and checks the bank
 * email against the provider's mail validation rules. Login is enabled only when that check
 * returns no error. The documents bottom sheet starts hidden, and both checkboxes take their
 * preselected values from the conditions.
 */
package app.lorvador

import app.form.Document
import app.state3.UiState
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData

internal data class AuthDataConfirmationState(
    val status: AuthDataStatus,
    val fullName: String,
    val dateOfBirth: String,
    val email: Email,
    val isLoginEnable: Boolean,
    val policyDocument: Document?,
    val marketingDocument: Document?,
    val isDocumentsBottomSheetVisible: Boolean,
    val isPolicyCheckBoxSelected: Boolean,
    val isMarketingCheckBoxSelected: Boolean,
) : UiState {
    companion object {
        internal fun start(
            confirmedBankData: ConfirmedBankData,
            gvp: ScreenStateProvider,
            conditions: AppConditions,
            docs: List<Document>
        ): AuthDataConfirmationState {
            // firstOrNull leaves a document null when no id matches, which is why both document
            // fields are nullable.
            val policyDocument = docs.firstOrNull { it.id == conditions.policy }
            val marketingDocument = docs.firstOrNull { it.id == conditions.marketing }
            val emailValidationError = gvp.mailValidationRules.getValidationError(confirmedBankData.email)

            return AuthDataConfirmationState(
                status = AuthDataStatus.Default(confirmedBankData),
                fullName = confirmedBankData.getUserFullName(),
                dateOfBirth = confirmedBankData.getDateOfBirth(),
                email = Email(confirmedBankData.email, emailValidationError),
                isLoginEnable = emailValidationError == null,
                policyDocument = policyDocument,
                marketingDocument = marketingDocument,
                isDocumentsBottomSheetVisible = false,
                isPolicyCheckBoxSelected = conditions.isPolicySelected,
                isMarketingCheckBoxSelected = conditions.isMarketingSelected,
            )
        }
    }
}
