/*
 * A concrete Room database that builds each of its four accessor objects lazily on the first
 * getter call. It hands Room the open delegate, an invalidation tracker and the converter map. The
 * same four table names are listed in the tracker and in clearAllTables, so adding or renaming a
 * table means editing both. The auto-migration spec set and the migration list are always returned
 * empty.
 */
package com.valvotra.bnpl.data.database

import app.data.local.AppDatabaseCallback
import notifications.EventDao
import notifications.EventDatabase
import app.db.notifications.NotificationConverters
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import events.BucketDao
import events.BucketDatabase
import events.EventRequest
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
   * instance tied to this database.
   */
  @JvmField
  public val _notificationDao: Lazy<NotificationConverters> = lazy {
    NotificationConverters(this)
  }

  @JvmField
  public val _eventDao: Lazy<EventDao> = lazy {
    EventDatabase(this)
  }

  @JvmField
  public val _historyDao: Lazy<EventRequest> = lazy {
    EventRequest(this)
  }

  @JvmField
  public val _bucketDao: Lazy<BucketDao> = lazy {
    BucketDatabase(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate = AppDatabaseCallback(this)

  /**
   * The tracker watches these four tables, and its two empty maps mean no shadow tables and no
   * view-to-table mappings.
   */
  public override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "notifications", "notifications_history",
      "events", "events_buckets")

  /**
   * The LinkedHashMap keeps the insertion order, pairing each accessor class with the converter
   * classes it needs.
   */
  public override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    _typeConvertersMap.put(NotificationConverters::class, NotificationConverters.getRequiredConverters())
    _typeConvertersMap.put(EventDao::class, EventDatabase.getRequiredConverters())
    _typeConvertersMap.put(EventRequest::class, EventRequest.getRequiredConverters())
    _typeConvertersMap.put(BucketDao::class, BucketDatabase.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: LinkedHashSet<KClass<out AutoMigrationSpec>> = LinkedHashSet()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /** Room's abstract member, which the generated code holds: empties the four tables. */
  public override fun clearAllTables() {
    // The false argument tells Room that it need not toggle foreign-key checks while deleting.
    performClear(false, "notifications", "notifications_history", "events", "events_buckets")
  }

  /** For [AppDatabaseCallback.onOpen], which runs outside the database: Room's protected tracker start. */
  public fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  /**
   * Each getter reads the lazy's value, so repeated calls share one instance.
   */
  public override fun getNotificationDao(): NotificationConverters = _notificationDao.value

  public override fun getEventDao(): EventDao = _eventDao.value

  public override fun getHistoryDao(): EventRequest = _historyDao.value

  public override fun getBucketDao(): BucketDao = _bucketDao.value
}
