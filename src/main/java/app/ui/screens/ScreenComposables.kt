@file:JvmName("ScreenComposables")

package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.form.ActionEvent
import app.form.ChangeDateBirth
import app.form.ChangeEmail
import app.form.ChangeFullName
import app.form.ChangeMarketingCheckBox
import app.form.ChangePatronymicCheckBox
import app.form.ChangePolicyCheckBox
import app.form.DateOfBirthFocusLost
import app.form.Document
import app.form.EmailFocusLost
import app.form.ErrorButtonClick
import app.form.FormError
import app.form.FullNameFocusLost
import app.form.MarketingClick
import app.form.PolicyClick
import app.form.RetryClick
import app.form.SubmitClick
import app.presentation3.LifecycleEventHandler
import app.presentation3.RegistrationViewModel
import com.valvotra.bnpl.R
import validation.DataValidationError
import validation.InputValidationError

/**
 * For com/valvotra/bnpl/presentation/module/registration/RegistrationFragment: the registration form.
 * It shows the view model's state and sends each input to [RegistrationViewModel.handleAction]; its lifecycle
 * events go to the view model through LifecycleEventHandler (kind 0).
 */
@Composable
fun RegistrationScreen(viewModel: RegistrationViewModel) {
    val state by viewModel.getState().collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val handler = LifecycleEventHandler(viewModel, 0)
        val observer = LifecycleEventObserver { _, event -> handler(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val send: (ActionEvent) -> Unit = viewModel::handleAction

    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(stringResource(R.string.registration_title), style = MaterialTheme.typography.headlineSmall)
        FormField(
            value = state.fullName.value,
            label = R.string.registration_full_name,
            error = when (state.fullName.error) {
                InputValidationError.NOT_ALLOWED_CHARS -> R.string.registration_error_chars
                InputValidationError.NOT_FULL_DATA -> R.string.registration_error_incomplete
                null -> null
            },
            onChange = { send(ChangeFullName(it)) },
            onFocusLost = { send(FullNameFocusLost) },
        )
        CheckRow(state.haveNoPatronymic, { send(ChangePatronymicCheckBox(it)) }) {
            Text(stringResource(R.string.registration_no_patronymic))
        }
        FormField(
            value = state.dateOfBirth.value,
            label = R.string.registration_date_of_birth,
            error = when (state.dateOfBirth.error) {
                DataValidationError.NOT_CORRECT_DATA -> R.string.registration_error_date
                DataValidationError.NOT_FULL_DATA -> R.string.registration_error_incomplete
                null -> null
            },
            onChange = { send(ChangeDateBirth(it)) },
            onFocusLost = { send(DateOfBirthFocusLost) },
        )
        FormField(
            value = state.email.value,
            label = R.string.registration_email,
            error = if (state.email.error == FormError.NOT_CORRECT_FORM) R.string.registration_error_email else null,
            onChange = { send(ChangeEmail(it)) },
            onFocusLost = { send(EmailFocusLost) },
        )
        DocumentCheckRow(state.policyDocument, state.isPolicyCheckBoxSelected,
            { send(ChangePolicyCheckBox(it, state.policyDocument)) }, { send(PolicyClick(state.policyDocument)) })
        DocumentCheckRow(state.marketingDocument, state.isMarketingCheckBoxSelected,
            { send(ChangeMarketingCheckBox(it, state.marketingDocument)) }, { send(MarketingClick(state.marketingDocument)) })
        if (state.coreException != null) {
            Text(stringResource(R.string.registration_failed), color = MaterialTheme.colorScheme.error)
            Row {
                TextButton(onClick = { send(RetryClick) }) { Text(stringResource(R.string.registration_retry)) }
                TextButton(onClick = { send(ErrorButtonClick.INSTANCE) }) { Text(stringResource(R.string.registration_close_error)) }
            }
        }
        if (state.loadingVisibility) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
        } else {
            Button(onClick = { send(SubmitClick) }, enabled = state.isButtonEnabled, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.registration_continue))
            }
        }
    }
}

@Composable
private fun FormField(value: String, label: Int, error: Int?, onChange: (String) -> Unit, onFocusLost: () -> Unit) {
    val focused = remember { booleanArrayOf(false) }
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(stringResource(label)) },
        isError = error != null,
        supportingText = error?.let { { Text(stringResource(it)) } },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().onFocusChanged {
            if (focused[0] && !it.isFocused) onFocusLost()
            focused[0] = it.isFocused
        },
    )
}

@Composable
private fun CheckRow(checked: Boolean, onChecked: (Boolean) -> Unit, text: @Composable () -> Unit) {
    Row(
        modifier = Modifier.toggleable(value = checked, onValueChange = onChecked, role = Role.Checkbox),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = checked, onCheckedChange = null)
        text()
    }
}

/** A consent checkbox: the document's text, then its link text, which opens the document. */
@Composable
private fun DocumentCheckRow(document: Document, checked: Boolean, onChecked: (Boolean) -> Unit, onLink: () -> Unit) {
    Column {
        CheckRow(checked, onChecked) { Text(document.text) }
        Text(document.linkText, textDecoration = TextDecoration.Underline, modifier = Modifier.clickable(onClick = onLink))
    }
}
