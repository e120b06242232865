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
import app.qr.web.QrInstructionViewModel
import app.qr.web.UiStateUpdate
import com.valvotra.bnpl.R
import partners.PartnersEvent

/**
 * For `OfflineFragment` (`OfflineScreen(onEvent = viewModel::reduce)`): the client's payment code for
 * the store's cashier while loaded, a spinner while loading, a retry after a failure, the way to the start screen for
 * a signed-out client (`isUnauthorized`, the signed-out destination's), the payment's check again once it failed or found
 * no order; and the stores that take it (the offline partners list, the main screen's map).
 */
@Composable
internal fun OfflineScreen(onEvent: (PartnersEvent) -> Unit, viewModel: QrInstructionViewModel = viewModel()) {
    val state by viewModel.getState().collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.offline_qr_title), style = MaterialTheme.typography.titleLarge)
        val code = state.qrCode
        when {
            code != null -> {
                Text(code.qr, style = MaterialTheme.typography.headlineMedium)
                // A payment check that failed or found no order is asked again (a running one shows nothing).
                if (!state.isOrderPooling && (state.isOrderNotFound || state.uiUpdate is UiStateUpdate.Error)) {
                    TextButton(onClick = { onEvent(PartnersEvent.EnsureLoaded) }) { Text(stringResource(R.string.offline_qr_check)) }
                }
            }
            state.isUnauthorized -> TextButton(onClick = { onEvent(PartnersEvent.OpenStartupScreen) }) {
                Text(stringResource(R.string.offline_qr_sign_in))
            }
            state.uiUpdate is UiStateUpdate.Error -> TextButton(onClick = { onEvent(PartnersEvent.Refresh) }) {
                Text(stringResource(R.string.offline_qr_retry))
            }
            else -> CircularProgressIndicator()
        }
        TextButton(onClick = { onEvent(PartnersEvent.OpenShops) }) { Text(stringResource(R.string.offline_qr_partners)) }
        TextButton(onClick = { onEvent(PartnersEvent.OpenShopsAction) }) { Text(stringResource(R.string.offline_qr_map)) }
    }
}
