/*
 * Runs one of three fixed notification operations against the repository, chosen by the
 * constructor's kind, with the dispatcher handed to the base class. Every branch reads clientId
 * from the AuthHolder cast to AuthHolder2, so any other AuthHolder type throws ClassCastException.
 */
package app.notifications2

import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.flowmapping.FlowMapper
import app.notifications.NotificationRepository
import app.notifications.NotificationsPagingSourceFactory
import app.qr.web.NotificationsQuery
import app.transform.SingleBlockTransformer
import app.coroutines2.CardUrlProvider
import app.util.runTransaction
import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.CoroutineDispatcher

// kind selects the operation that run() performs
class NotificationsFlowUseCase(private val notificationRepo: NotificationRepository, private val authHolder: AuthHolder, dispatcher: CoroutineDispatcher, private val kind: Int) : CardUrlProvider<Any?>(dispatcher) {
    override suspend fun processSuspend(): Any? {
        when (this.kind) {
            // Builds a paged flow keyed by clientId and returns it wrapped, without collecting it.
            0 -> {
                val mutableStateFlow = (this.authHolder as AuthHolder2).clientId;
                val repo = this.notificationRepo;
                // Only the page size is set, so Paging's defaults apply, such as a first load of 3
                // × 20 = 60 items.
                val config = PagingConfig(PAGE_SIZE)
                val pager = Pager(config, null, NotificationsPagingSourceFactory(repo, mutableStateFlow))
                return SingleBlockTransformer(FlowMapper(pager.flow, 5), 13)
            }
            1 -> {
                val repo = (this.authHolder as AuthHolder2).clientId;
                val dao = this.notificationRepo.dao;
                return runTransaction(dao.database, NotificationsQuery(repo, 5), true, false)
            }
            else -> {
                val listFlow = (this.authHolder as AuthHolder2).clientId;
                val dao = this.notificationRepo.dao;
                runTransaction(dao.database, NotificationsQuery(listFlow, 4), false, true)
                // Runs only after the transaction returns; an exception from the transaction skips
                // this refresh.
                this.notificationRepo.refreshUnreadState()
                return Unit
            }
        }
    }

    private companion object {
        /** The page of the centre's list (the tree's paging config takes no arguments). */
        const val PAGE_SIZE = 20
    }
}
