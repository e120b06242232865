package com.valvotra.bnpl.settings.presentation.settings.view

import accountui.AccountLoadError
import accountui.AccountLoading
import accountui.ConfirmDialogAccepted
import accountui.DismissDialog
import accountui.LogoutClicked
import accountui.NewsletterToggled
import accountui.OpenScreenClicked
import accountui.RetryClicked
import accountui.ShowConfirmDialog
import accountui.ShowInfoDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import app.account.AccountViewModel
import app.di.LocalViewModelFactory
import com.valvotra.bnpl.R

/**
 * For [SettingsFragment]: the account's settings over [AccountViewModel] (from the settings flow's
 * factory): the marketing mailing consent, the payment methods, the account deletion (asked first; what it removes is
 * told on request) and the sign-out.
 */
@Composable
fun SettingsScreen() {
    val fragment = LocalView.current.findFragment<Fragment>()
    val factory = LocalViewModelFactory.current
    val viewModel = remember { ViewModelProvider(fragment, factory)[AccountViewModel::class.java] }
    val state by viewModel.getState().collectAsState()
    when (state.status) {
        AccountLoading -> Unit
        AccountLoadError -> Button(onClick = { viewModel.handleAction(RetryClicked) }) { Text(stringResource(R.string.settings_retry)) }
        else -> Column {
            Row {
                Text(stringResource(R.string.settings_newsletter))
                Switch(checked = state.newsletterEnabled, onCheckedChange = { viewModel.handleAction(NewsletterToggled(it)) })
            }
            Button(onClick = { viewModel.handleAction(OpenScreenClicked) }) { Text(stringResource(R.string.settings_payment_methods)) }
            Row {
                Button(onClick = { viewModel.handleAction(ShowConfirmDialog) }) { Text(stringResource(R.string.settings_delete_account)) }
                TextButton(onClick = { viewModel.handleAction(ShowInfoDialog) }) { Text(stringResource(R.string.settings_delete_info)) }
            }
            Button(onClick = { viewModel.handleAction(LogoutClicked) }) { Text(stringResource(R.string.settings_logout)) }
        }
    }
    if (state.isConfirmationVisible) {
        AlertDialog(
            onDismissRequest = { viewModel.handleAction(DismissDialog) },
            title = { Text(stringResource(R.string.settings_delete_question)) },
            confirmButton = { TextButton(onClick = { viewModel.handleAction(ConfirmDialogAccepted) }) { Text(stringResource(R.string.settings_delete_next)) } },
            dismissButton = { TextButton(onClick = { viewModel.handleAction(DismissDialog) }) { Text(stringResource(R.string.settings_cancel)) } },
        )
    }
    if (state.isInfoVisible) {
        AlertDialog(
            onDismissRequest = { viewModel.handleAction(DismissDialog) },
            text = { Text(stringResource(R.string.delete_account_warning)) },
            confirmButton = { TextButton(onClick = { viewModel.handleAction(DismissDialog) }) { Text(stringResource(R.string.settings_info_ok)) } },
        )
    }
}
