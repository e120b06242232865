package events

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.events3.EventsBucketEntity
import app.qr.web.NotificationsQueries
import kotlin.reflect.KClass

/**
 * For `AppDatabase.getBucketDao`: the DAO of `events_buckets` that the bucket sender ([LocationReceiver])
 * and the event publisher store and read the unsent buckets through.
 */
interface BucketDao {
    suspend fun insert(bucket: EventsBucketEntity)
    suspend fun delete(bucket: EventsBucketEntity)
    suspend fun update(bucket: EventsBucketEntity)
    suspend fun selectToRetry(now: Long): List<EventsBucketEntity>
}

/** For `AppDatabase_Impl`: the generated [BucketDao], over the tree's statements and query. */
class BucketDatabase(val database: RoomDatabase) : BucketDao {
    private val statements = EventStatements()

    override suspend fun insert(bucket: EventsBucketEntity) =
        performSuspending(database, false, true, ConnectionLambda(statements, bucket, 1))

    override suspend fun delete(bucket: EventsBucketEntity) =
        performSuspending(database, false, true, ConnectionLambda(statements, bucket, 0))

    override suspend fun update(bucket: EventsBucketEntity) =
        performSuspending(database, false, true, ConnectionLambda(statements, bucket, 2))

    override suspend fun selectToRetry(now: Long): List<EventsBucketEntity> =
        performSuspending(database, true, false, NotificationsQueries.selectToRetry(now))

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
