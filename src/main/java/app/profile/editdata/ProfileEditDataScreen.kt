package app.profile.editdata

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import app.di.LocalViewModelFactory
import com.valvotra.bnpl.R
import kh.EditProfileDataViewModel
import kotlinx.coroutines.CoroutineScope
import profile.edit.event.BirthdateFocusLost
import profile.edit.event.CancelClicked
import profile.edit.event.ChangeDateBirth
import profile.edit.event.ChangeEmail
import profile.edit.event.ChangeFirstName
import profile.edit.event.ChangeLastName
import profile.edit.event.ChangeMiddleName
import profile.edit.event.CloseClicked
import profile.edit.event.CloseDialogClicked
import profile.edit.event.DialogClosed
import profile.edit.event.DialogDismissed
import profile.edit.event.EmailFocusLost
import profile.edit.event.ExitClicked
import profile.edit.event.FirstNameFocusLost
import profile.edit.event.LastNameFocusLost
import profile.edit.event.MiddleNameFocusLost
import profile.edit.event.ProfileEditDataState
import profile.edit.event.SaveDataClicked
import profile.edit.event.ScreenImpression
import profile.edit.event.UiEvent
import profile.edit.event.UnsavedBackClicked
import profile.edit.event.UnsavedSaveClicked
import profile.edit.event.UnsavedScreenImpression

/**
 * For `ProfileEditDataFragment`: the personal-data form over [EditProfileDataViewModel] (from the
 * profile flow's factory), filled once from the screen's argument (`ProfileArgsLambda`). Each field shows its
 * error; save sends the form, close (the button or the system back) asks first when something was changed. The question
 * saves, leaves without saving (its exit button, or the system back while it shows) or stays on the form (its cancel and
 * cross buttons, a tap beside it); a question still open when the screen goes away is closed with it.
 */
@Composable
fun ProfileEditDataScreen(args: ProfileEditDataFragmentArgs) {
    val fragment = LocalView.current.findFragment<Fragment>()
    val factory = LocalViewModelFactory.current
    val viewModel = remember { ViewModelProvider(fragment, factory)[EditProfileDataViewModel::class.java] }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(args, block = ProfileArgsLambda(viewModel, args.editProfileArgs, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(Unit) { viewModel.handleAction(ScreenImpression) }
    val state by viewModel.getState().collectAsState()
    val form = state as ProfileEditDataState
    val onAction: (UiEvent) -> Unit = viewModel::handleAction
    val save = stringResource(R.string.profile_edit_save)
    BackHandler { onAction(CloseClicked(true)) }
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Field(R.string.profile_edit_last_name, form.lastName.value, form.lastName.error, { onAction(ChangeLastName(it)) }) { onAction(LastNameFocusLost) }
        Field(R.string.profile_edit_first_name, form.firstName.value, form.firstName.error, { onAction(ChangeFirstName(it)) }) { onAction(FirstNameFocusLost) }
        Field(R.string.profile_edit_middle_name, form.middleName.value, form.middleName.error, { onAction(ChangeMiddleName(it)) }) { onAction(MiddleNameFocusLost) }
        Field(R.string.profile_edit_birthdate, form.dateOfBirth.value, form.dateOfBirth.error, { onAction(ChangeDateBirth(it)) }) { onAction(BirthdateFocusLost) }
        Field(R.string.profile_edit_email, form.email.value, form.email.error, { onAction(ChangeEmail(it)) }) { onAction(EmailFocusLost) }
        Text(form.phoneNumber)
        form.saveError?.let { Text(stringResource(R.string.profile_edit_save_error)) }
        Row {
            Button(onClick = { onAction(SaveDataClicked(save)) }, enabled = form.isButtonEnabled) { Text(save) }
            TextButton(onClick = { onAction(CloseClicked(false)) }) { Text(stringResource(R.string.profile_edit_close)) }
        }
    }
    if (form.showUnSavedDataPopUp) {
        LaunchedEffect(Unit) { onAction(UnsavedScreenImpression) }
        val exit = stringResource(R.string.profile_edit_exit)
        val close = stringResource(R.string.profile_edit_close)
        DisposableEffect(Unit) { onDispose { onAction(DialogClosed) } }
        AlertDialog(
            onDismissRequest = { onAction(DialogDismissed) },
            icon = { TextButton(onClick = { onAction(CloseDialogClicked(close)) }) { Text("✕") } },
            title = {
                BackHandler { onAction(UnsavedBackClicked) }
                Text(stringResource(R.string.profile_edit_unsaved))
            },
            confirmButton = { TextButton(onClick = { onAction(UnsavedSaveClicked) }) { Text(save) } },
            dismissButton = {
                Row {
                    TextButton(onClick = { onAction(CancelClicked) }) { Text(stringResource(R.string.profile_edit_cancel)) }
                    TextButton(onClick = { onAction(ExitClicked(exit)) }) { Text(exit) }
                }
            },
            properties = DialogProperties(dismissOnBackPress = false),
        )
    }
}

@Composable
private fun Field(label: Int, value: String, error: Any?, onChange: (String) -> Unit, onFocusLost: () -> Unit) {
    val focused = remember { booleanArrayOf(false) }
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier.onFocusChanged {
            if (focused[0] && !it.isFocused) onFocusLost()
            focused[0] = it.isFocused
        },
        label = { Text(stringResource(label)) },
        isError = error != null,
        supportingText = error?.let { { Text(stringResource(R.string.profile_edit_field_error)) } },
    )
}
