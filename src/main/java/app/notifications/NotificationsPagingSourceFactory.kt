package app.notifications

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import app.loyalty.NotificationEntity

/**
 * For `app.notifications2.NotificationsFlowUseCase`: the notification centre's pages of the client's
 * notifications from the app's database, newest first; a change of the table starts the pages anew.
 */
class NotificationsPagingSourceFactory(
    private val repository: NotificationRepository,
    private val clientId: Long,
) : () -> PagingSource<Int, NotificationEntity> {

    override fun invoke(): PagingSource<Int, NotificationEntity> = Source()

    private inner class Source : PagingSource<Int, NotificationEntity>() {
        private val tracker = repository.dao.database.invalidationTracker
        private val observer = object : InvalidationTracker.Observer("notifications") {
            override fun onInvalidated(tables: Set<String>) = invalidate()
        }

        init {
            tracker.addWeakObserver(observer)
            registerInvalidatedCallback { tracker.removeObserver(observer) }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NotificationEntity> {
            val offset = params.key ?: 0
            val rows = repository.dao.page(clientId, params.loadSize, offset)
            return LoadResult.Page(
                data = rows,
                prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
                nextKey = if (rows.size < params.loadSize) null else offset + rows.size,
            )
        }

        override fun getRefreshKey(state: PagingState<Int, NotificationEntity>): Int? = null
    }
}
