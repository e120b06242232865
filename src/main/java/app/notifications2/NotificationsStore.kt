package app.notifications2

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.coroutine2.CancelOnCloseScope
import app.coroutines2.CardUrlProvider
import app.loyalty.NotificationEntity
import app.state2.Action
import app.state2.RequestFactory
import app.state2.Store
import app.state2.Tagged
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/*
 * For the notification centre's view model (NotificationsViewModel) and its store handlers, each
 * called in a form that no file of the tree holds.
 */

/** The store built from its state, the view model's scope and the callback that registers its handlers. */
fun Store.Companion.create(initialState: Tagged, scope: CoroutineScope, config: Function1<Any?, Any?>): Store =
    RequestFactory.create(initialState, CancelOnCloseScope(scope.coroutineContext), config)

/** Sends [action] to the store (`NotificationActionMapper`). */
fun Store.dispatch(action: Action) = dispatchAction(action)

/** A use case's outcome as a result, in the form the handlers call it. */
suspend fun <R> CardUrlProvider<R>.execute(): Result<R> = runSuspending()

/** Loads the centre: dispatched when the view model starts and on each refresh. */
object Feature : Action

/** The centre's load is done: its list is shown (`LoadFlowLambda`). */
object LoadFinished : Action

/** A row of the centre's list: a notification ([NotificationItem]) or the day above them ([DateHeader]). */
abstract class NotificationListEntry

/** The store's states as the centre's state. */
class NotificationsStates(private val store: Store) : Flow<NotificationsViewModelState> {
    override suspend fun collect(collector: FlowCollector<NotificationsViewModelState>) =
        store.collect { collector.emit(it as NotificationsViewModelState) }
}

/**
 * The centre's rows from the pages of the client's notifications (the default kind of the merged
 * `app/update/FlowCollectorWrapper`, whose step is in no file): each notification with the button text, and the
 * day above the first notification of each day.
 */
class NotificationEntries(
    private val upstream: Flow<PagingData<NotificationEntity>>,
    private val buttonText: String,
) : Flow<PagingData<NotificationListEntry>> {

    override suspend fun collect(collector: FlowCollector<PagingData<NotificationListEntry>>) =
        upstream.map { page ->
            page.map<NotificationEntity, NotificationListEntry> { NotificationItem(it, buttonText) }
                .insertSeparators { before, after ->
                    val next = (after as? NotificationItem)?.notification ?: return@insertSeparators null
                    val previous = (before as? NotificationItem)?.notification
                    if (previous != null && previous.timestamp.toLocalDate() == next.timestamp.toLocalDate()) null
                    else DateHeader(DAY.format(next.timestamp))
                }
        }.collect(collector)

    private companion object {
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("ru"))
    }
}
