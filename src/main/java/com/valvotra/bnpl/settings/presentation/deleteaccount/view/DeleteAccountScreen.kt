package com.valvotra.bnpl.settings.presentation.deleteaccount.view

import accountui.AccountDeleted
import accountui.DeleteAccountConfirmed
import accountui.DeletionActiveOrder
import accountui.DeletionFailed
import accountui.DeletionForbidden
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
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
 * For [DeleteAccountFragment]: the account deletion over [AccountViewModel]: the delete button, then
 * the outcome (deleted, refused, an active order, failed).
 */
@Composable
fun DeleteAccountScreen() {
    val fragment = LocalView.current.findFragment<Fragment>()
    val factory = LocalViewModelFactory.current
    val viewModel = remember { ViewModelProvider(fragment, factory)[AccountViewModel::class.java] }
    val state by viewModel.getState().collectAsState()
    Column {
        when (state.status) {
            AccountDeleted -> Text(stringResource(R.string.delete_account_done))
            DeletionForbidden -> Text(stringResource(R.string.delete_account_forbidden))
            DeletionActiveOrder -> Text(stringResource(R.string.delete_account_active_order))
            DeletionFailed -> Text(stringResource(R.string.delete_account_failed))
            else -> Unit
        }
        if (state.status != AccountDeleted) {
            Text(stringResource(R.string.delete_account_warning))
            Button(onClick = { viewModel.handleAction(DeleteAccountConfirmed) }) { Text(stringResource(R.string.delete_account_button)) }
        }
    }
}
