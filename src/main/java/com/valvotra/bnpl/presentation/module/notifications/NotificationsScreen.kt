package com.valvotra.bnpl.presentation.module.notifications

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.faq.Origin
import app.notifications2.BackAction
import app.notifications2.DateHeader
import app.notifications2.NotificationActionMapper
import app.notifications2.NotificationItem
import app.notifications2.NotificationListEntry
import app.notifications2.NotificationsViewModel
import app.notifications2.NotificationsViewModelState
import app.state2.Ready
import com.valvotra.bnpl.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * For `NotificationsFragment`: what the notification centre's screen shows (its view model's state) and
 * what its rows do: a tap marks the notification read and opens its link (`NotificationActionMapper` kinds 0 and 1);
 * the system back goes to the centre's back handler (`HandleStateLambda`) as a [BackAction].
 */
class NotificationsPresenter(
    val state: NotificationsViewModelState,
    val markRead: (Any?) -> Any?,
    val open: (Any?) -> Any?,
    val back: () -> Unit,
)

@Composable
fun notificationsPresenter(viewModel: NotificationsViewModel): NotificationsPresenter {
    val state by viewModel.eventsHolder.collectAsState(viewModel.viewState.value as NotificationsViewModelState)
    val markRead = remember(viewModel) { NotificationActionMapper(viewModel, 0) }
    val open = remember(viewModel) { NotificationActionMapper(viewModel, 1) }
    return NotificationsPresenter(state, markRead, open) { viewModel.viewState.dispatchAction(BackAction(Origin.SYSTEM)) }
}

/**
 * For `NotificationsFragment`: the centre's screen: loading, the empty centre, or the days and rows (the
 * first commit's list of these rows, `app/profile/ui/UiComponents.kt`'s `NotificationList`, draws through a server-UI
 * component kit that no file holds: README).
 */
@Composable
fun ShowScreen(presenter: NotificationsPresenter) {
    val state = presenter.state
    BackHandler { presenter.back() }
    Column(Modifier.fillMaxSize()) {
        Text(
            stringResource(R.string.notifications_title),
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        @Suppress("UNCHECKED_CAST")
        val pages = state.pagingData as Flow<PagingData<NotificationListEntry>>?
        when {
            state.config !is Ready -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            pages == null -> Text(stringResource(R.string.notifications_empty), Modifier.padding(16.dp))
            else -> NotificationRows(pages, presenter)
        }
    }
}

@Composable
private fun NotificationRows(pages: Flow<PagingData<NotificationListEntry>>, presenter: NotificationsPresenter) {
    val (rows, load) = pagedRows(pages)
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        itemsIndexed(rows) { index, row ->
            // Reading a row through the pages' presenter loads the next page when the list nears its end.
            LaunchedEffect(index) { load(index) }
            when (row) {
                is DateHeader -> Text(row.date, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.labelLarge)
                is NotificationItem -> NotificationRow(row, presenter)
            }
        }
    }
}

@Composable
private fun NotificationRow(row: NotificationItem, presenter: NotificationsPresenter) {
    val notification = row.notification
    val onClick = {
        if (!notification.isRead) presenter.markRead(notification.id)
        presenter.open(row)
    }
    Column(Modifier.fillMaxWidth().clickable(onClick = { onClick() }).padding(horizontal = 16.dp)) {
        Text(notification.title, fontWeight = if (notification.isRead) FontWeight.Normal else FontWeight.Bold)
        Text(notification.text)
        if (notification.deeplink.isNotBlank()) TextButton(onClick = { onClick() }) { Text(row.buttonText) }
    }
}

/** The rows that the pages hold so far, and the read of a row that lets the pages load on. */
@Composable
private fun pagedRows(pages: Flow<PagingData<NotificationListEntry>>): Pair<List<NotificationListEntry>, (Int) -> Unit> {
    val presenter = remember(pages) {
        object : PagingDataPresenter<NotificationListEntry>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<NotificationListEntry>) = Unit
        }
    }
    var rows by remember(pages) { mutableStateOf(emptyList<NotificationListEntry>()) }
    LaunchedEffect(pages) {
        launch { presenter.onPagesUpdatedFlow.collect { rows = presenter.snapshot().items } }
        pages.collectLatest { presenter.collectFrom(it) }
    }
    return rows to { index: Int -> if (index < presenter.size) presenter[index] }
}
