package app.brinenix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.form.Document
import approvalstate.BankApprovalAction
import approvalstate.BankApprovalState
import approvalstate.DocumentLink
import approvalstate.ScreenState
import com.valvotra.bnpl.R
import dsmapper.DsActionMapper

/**
 * For app/brinenix/ApprovalScreens: the approval's parts. The content shows the bank's name and
 * birth date, the email to confirm and, for a new client, the consent documents with their checkboxes (a
 * document's link opens it, its row checks it); the footer holds the continue button, enabled by the agreement. The
 * documents' hint opens a sheet with the documents, each of which opens there.
 */
@Composable
fun ApprovalContent(state: BankApprovalState, onAction: (BankApprovalAction) -> Unit, dsAction: (Any, Any) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.approval_title))
        Text(state.fio)
        Text(state.birthdate)
        OutlinedTextField(
            value = state.email.value,
            onValueChange = { onAction(BankApprovalAction.EmailChanged(it)) },
            label = { Text(stringResource(R.string.approval_email)) },
            isError = state.email.error != null,
            supportingText = state.email.error?.let { { Text(stringResource(R.string.approval_email_error)) } },
            modifier = Modifier.fillMaxWidth(),
        )
        state.agreement?.let { ConsentRow(it, state.isAgreementAccepted, DsActionMapper.AGREEMENT, dsAction) }
        state.notifications?.let { ConsentRow(it, state.isNotificationApproved, DsActionMapper.NOTIFICATIONS, dsAction) }
        val documents = listOfNotNull(state.agreement, state.notifications)
        if (documents.isNotEmpty()) {
            Text(stringResource(R.string.approval_documents), Modifier.clickable { onAction(BankApprovalAction.HintClicked) })
        }
        if (state.isBottomSheetVisible) DocumentsSheet(documents, onAction)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DocumentsSheet(documents: List<Document>, onAction: (BankApprovalAction) -> Unit) {
    ModalBottomSheet(onDismissRequest = { onAction(BankApprovalAction.HintDismissed) }) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            documents.forEach { document ->
                Text(
                    "${document.text} ${document.linkText}",
                    Modifier.fillMaxWidth().clickable { onAction(BankApprovalAction.DocumentClicked(DocumentLink(document.link))) },
                )
            }
        }
    }
}

@Composable
private fun ConsentRow(document: Document, checked: Boolean, key: String, dsAction: (Any, Any) -> Unit) {
    Column {
        Row(Modifier.toggleable(value = checked, onValueChange = { dsAction(key, document to it) }), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = checked, onCheckedChange = null)
            Text(document.text)
        }
        Text(document.linkText, Modifier.clickable { dsAction(DsActionMapper.LINK, document.link) })
    }
}

@Composable
fun ApprovalFooter(dsAction: (Any, Any) -> Unit, state: BankApprovalState) {
    Button(
        onClick = { dsAction(DsActionMapper.CONTINUE, Unit) },
        enabled = state.isButtonEnabled && !state.isLoading,
        modifier = Modifier.fillMaxWidth(),
    ) { Text(stringResource(R.string.approval_continue)) }
}

@Composable
fun LoadingContent() {
    Text(stringResource(R.string.approval_loading), Modifier.padding(vertical = 32.dp))
}

@Composable
fun ApprovalErrorContent(errorState: ScreenState.Error, onAction: (BankApprovalAction) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.approval_error))
        Button(onClick = { onAction(BankApprovalAction.RetryClicked) }) { Text(stringResource(R.string.approval_retry)) }
    }
}
