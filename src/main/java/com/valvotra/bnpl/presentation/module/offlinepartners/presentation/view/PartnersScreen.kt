package com.valvotra.bnpl.presentation.module.offlinepartners.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvotra.bnpl.R
import partners.Interval
import partners.PartnersIntent
import partners.PartnersViewModel
import partners.SearchPartners
import partners.TogglePartnerState

/**
 * For `PartnersFragment` (offlinepartners: `PartnersScreen(action = viewModel::onAction)`): the stores
 * where a client pays by QR, from the fragment's view model: a search field, the partners found (a tap shows a
 * partner's addresses and link), the progress while the list loads and its error with a reload.
 */
@Composable
fun PartnersScreen(action: (PartnersIntent) -> Unit) {
    val state by viewModel<PartnersViewModel>().getState().collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        OutlinedTextField(
            value = state.partner.orEmpty(),
            onValueChange = { action(SearchPartners(it)) },
            label = { Text(stringResource(R.string.offline_partners_search)) },
            modifier = Modifier.fillMaxWidth(),
        )
        val partners = state.searchPartners
        val error = state.error
        when {
            partners != null -> LazyColumn {
                items(partners, key = { it.id }) { partner ->
                    Column(Modifier.fillMaxWidth().clickable { action(TogglePartnerState(partner.id)) }.padding(vertical = 8.dp)) {
                        Text(partner.title)
                        if (partner.id.toString() in state.expandedPartnersIds) {
                            partner.addresses.forEach { Text(it) }
                            partner.link?.let { Text(it) }
                        }
                    }
                }
            }
            error != null -> Column {
                Text(stringResource(R.string.offline_partners_error))
                TextButton(onClick = { action(Interval.action) }) { Text(stringResource(R.string.offline_partners_reload)) }
            }
            else -> CircularProgressIndicator()
        }
    }
}
