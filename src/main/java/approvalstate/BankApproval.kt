package approvalstate

import app.form.Document
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData

/**
 * For the bank data approval (app/brinenix/BrineNixViewModel, ApprovalScreens, ConfirmBankDataLambda):
 * what the screen shows: the person's name and birth date from the bank, the email to confirm, the consent
 * documents (for new clients) and their checkboxes. The continue button follows the agreement.
 */
data class BankApprovalState(
    val screen: ScreenState,
    val fio: String,
    val birthdate: String,
    val email: EmailField,
    val isAgreementAccepted: Boolean,
    val agreement: Document?,
    val notifications: Document?,
    val isNotificationApproved: Boolean,
    val isBottomSheetVisible: Boolean,
    val isLoading: Boolean,
    val isButtonEnabled: Boolean = isAgreementAccepted,
)

/** Which of the three screens the approval shows; an error keeps the bank data for the retry. */
sealed interface ScreenState {
    object Loading : ScreenState
    object Content : ScreenState
    data class Error(val data: ConfirmedBankData) : ScreenState
}

/** The email field's text and the error shown under it. */
data class EmailField(val value: String, val error: EmailError?)

enum class EmailError { NOT_CORRECT_DATA }

/** A document's or link's address that the screen opens. */
data class DocumentLink(val url: String)

/** What the user (or the screen's host) does on the approval screen. */
sealed interface BankApprovalAction {
    data class EmailChanged(val email: String) : BankApprovalAction
    data class BankDataConfirmed(val data: ConfirmedBankData) : BankApprovalAction
    object BackClicked : BankApprovalAction
    object ContinueClicked : BankApprovalAction
    object RetryClicked : BankApprovalAction
    data class DocumentClicked(val document: DocumentLink) : BankApprovalAction
    data class LinkClicked(val link: DocumentLink) : BankApprovalAction
    data class AgreementChecked(val agreement: Document, val isChecked: Boolean) : BankApprovalAction
    data class NotificationsChecked(val agreement: Document, val isChecked: Boolean) : BankApprovalAction
    object HintClicked : BankApprovalAction
    object HintDismissed : BankApprovalAction
    object ScreenShown : BankApprovalAction
}
