/*
 * An abstract Room database exposing four accessors, which AppDatabase_Impl fills; RoomDatabase is
 * imported here under the alias KeyboardEventLog.
 */
package com.valvotra.bnpl.data.database

import androidx.room.RoomDatabase as KeyboardEventLog
import events.BucketDao
import events.EventRequest
import notifications.EventDao
import app.db.notifications.NotificationConverters

abstract class AppDatabase : KeyboardEventLog() {
    abstract fun getNotificationDao(): NotificationConverters
    abstract fun getEventDao(): EventDao
    abstract fun getHistoryDao(): EventRequest
    abstract fun getBucketDao(): BucketDao
}
