package com.valvotra.bnpl.presentation.module.offline.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.state2.Failure
import app.state2.Ready
import com.valvotra.bnpl.R
import offline.QrWebInfo
import offlineevents.OfflineEvent
import offlineevents.RetryClicked
import offlinescreen.OfflineViewModel

/**
 * Gap filled for `OfflineFragment` (`OfflineScreen(onEvent = viewModel::onEvent)`): the client's payment code for
 * the store's cashier while loaded, a spinner while loading, a retry after a failure.
 */
@Composable
fun OfflineScreen(onEvent: (OfflineEvent) -> Unit, viewModel: OfflineViewModel = viewModel()) {
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.offline_qr_title), style = MaterialTheme.typography.titleLarge)
        when (val code = state) {
            is Ready -> Text((code.data as QrWebInfo).qr, style = MaterialTheme.typography.headlineMedium)
            is Failure -> TextButton(onClick = { onEvent(RetryClicked) }) { Text(stringResource(R.string.offline_qr_retry)) }
            else -> CircularProgressIndicator()
        }
    }
}
