package app.data.local

import W4.A_2
import X1.g_2
import X4.N_2
import X4.W_2
import com.valvotra.bnpl.data.database.AppDatabase_Impl
import f5.i_2
import f5.l_2
import k5.a_2
import androidx.sqlite.execSQL

/**
 * The hash passed here must equal the one stored in room_master_table below; the 3 is the schema
 * version.
 */
class AppDatabaseCallback(val database: AppDatabase_Impl) : A_2(3, "07d6a97d0a53d9284e2dfaff2fd6fb4f", "55c00d57e4e32f728b27028bbf4a6933") {

    override fun a(connection: a_2) {
        // IF NOT EXISTS keeps the create step harmless when a table is already present.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `client_id` INTEGER NOT NULL, `timestamp` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `type` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `external_id` TEXT, `push_source` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_id` TEXT NOT NULL, `push_title` TEXT, `external_id` TEXT NOT NULL, `processing_status` TEXT NOT NULL, `push_status` TEXT NOT NULL, `change_status_date` TEXT, `create_date` TEXT NOT NULL, `is_checked_processing_status` INTEGER NOT NULL DEFAULT 0, `processing_description` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_json` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `events_buckets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `events_bucket_json` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `attempt_to_send` INTEGER NOT NULL)")
        // The master table row with id 42 stores the identity hash so a later open can detect a
        // schema mismatch.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07d6a97d0a53d9284e2dfaff2fd6fb4f')")
    }

    override fun c(connection: a_2) {
        // Only the four entity tables are dropped; room_master_table is kept and its row is
        // replaced on the next create.
        connection.execSQL("DROP TABLE IF EXISTS `notifications`")
        connection.execSQL("DROP TABLE IF EXISTS `notifications_history`")
        connection.execSQL("DROP TABLE IF EXISTS `events`")
        connection.execSQL("DROP TABLE IF EXISTS `events_buckets`")
    }

    override fun r(connection: a_2) {}

    override fun s(connection: a_2) {
        database.s(connection)
    }

    override fun t(connection: a_2) {}

    override fun u(connection: a_2) {
        g_2.s(connection)
    }

    override fun v(connection: a_2): N_2 {
        // Expected schema per table. In i_2 the first argument marks the primary key position (1
        // for id, 0 otherwise), the fifth is the column default and the last is NOT NULL,
        // mirroring the CREATE statements above.
        val _columnsNotifications: MutableMap<String, i_2> = linkedMapOf()
        _columnsNotifications.put("id", i_2(1, 1, "id", "TEXT", null, true))
        _columnsNotifications.put("client_id", i_2(0, 1, "client_id", "INTEGER", null, true))
        _columnsNotifications.put("timestamp", i_2(0, 1, "timestamp", "TEXT", null, true))
        _columnsNotifications.put("title", i_2(0, 1, "title", "TEXT", null, true))
        _columnsNotifications.put("text", i_2(0, 1, "text", "TEXT", null, true))
        _columnsNotifications.put("deeplink", i_2(0, 1, "deeplink", "TEXT", null, true))
        _columnsNotifications.put("type", i_2(0, 1, "type", "TEXT", null, true))
        _columnsNotifications.put("is_read", i_2(0, 1, "is_read", "INTEGER", null, true))
        _columnsNotifications.put("external_id", i_2(0, 1, "external_id", "TEXT", null, false))
        _columnsNotifications.put("push_source", i_2(0, 1, "push_source", "TEXT", null, false))
        val _foreignKeysNotifications: MutableSet<Nothing> = mutableSetOf()
        val _indicesNotifications: MutableSet<Nothing> = mutableSetOf()
        val _infoNotifications: l_2 = l_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications)
        val _existingNotifications: l_2 = W_2.L(connection, "notifications")
        // Stops at the first table that differs and reports expected versus found; later tables
        // are not checked.
        if (!_infoNotifications.equals(_existingNotifications)) {
            return N_2(false, "notifications(com.valvotra.bnpl.data.local.entity.NotificationEntity).\n Expected:\n" + _infoNotifications + "\n Found:\n" + _existingNotifications, 0)
        }
        val _columnsNotificationsHistory: MutableMap<String, i_2> = linkedMapOf()
        _columnsNotificationsHistory.put("id", i_2(1, 1, "id", "INTEGER", null, true))
        _columnsNotificationsHistory.put("client_id", i_2(0, 1, "client_id", "TEXT", null, true))
        _columnsNotificationsHistory.put("push_title", i_2(0, 1, "push_title", "TEXT", null, false))
        _columnsNotificationsHistory.put("external_id", i_2(0, 1, "external_id", "TEXT", null, true))
        _columnsNotificationsHistory.put("processing_status", i_2(0, 1, "processing_status", "TEXT", null, true))
        _columnsNotificationsHistory.put("push_status", i_2(0, 1, "push_status", "TEXT", null, true))
        _columnsNotificationsHistory.put("change_status_date", i_2(0, 1, "change_status_date", "TEXT", null, false))
        _columnsNotificationsHistory.put("create_date", i_2(0, 1, "create_date", "TEXT", null, true))
        // The only column with a default; its "0" must match DEFAULT 0 in the CREATE statement or
        // validation fails on fresh installs.
        _columnsNotificationsHistory.put("is_checked_processing_status", i_2(0, 1, "is_checked_processing_status", "INTEGER", "0", true))
        _columnsNotificationsHistory.put("processing_description", i_2(0, 1, "processing_description", "TEXT", null, false))
        val _foreignKeysNotificationsHistory: MutableSet<Nothing> = mutableSetOf()
        val _indicesNotificationsHistory: MutableSet<Nothing> = mutableSetOf()
        val _infoNotificationsHistory: l_2 = l_2("notifications_history", _columnsNotificationsHistory, _foreignKeysNotificationsHistory, _indicesNotificationsHistory)
        val _existingNotificationsHistory: l_2 = W_2.L(connection, "notifications_history")
        if (!_infoNotificationsHistory.equals(_existingNotificationsHistory)) {
            return N_2(false, "notifications_history(com.valvotra.bnpl.data.local.entity.NotificationHistoryEntity).\n Expected:\n" + _infoNotificationsHistory + "\n Found:\n" + _existingNotificationsHistory, 0)
        }
        val _columnsEvents: MutableMap<String, i_2> = linkedMapOf()
        _columnsEvents.put("id", i_2(1, 1, "id", "INTEGER", null, true))
        _columnsEvents.put("event_json", i_2(0, 1, "event_json", "TEXT", null, true))
        val _foreignKeysEvents: MutableSet<Nothing> = mutableSetOf()
        val _indicesEvents: MutableSet<Nothing> = mutableSetOf()
        val _infoEvents: l_2 = l_2("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
        val _existingEvents: l_2 = W_2.L(connection, "events")
        if (!_infoEvents.equals(_existingEvents)) {
            return N_2(false, "events(com.valvotra.bnpl.eventpublisher.data.datasource.local.model.EventEntity).\n Expected:\n" + _infoEvents + "\n Found:\n" + _existingEvents, 0)
        }
        val _columnsEventsBuckets: MutableMap<String, i_2> = linkedMapOf()
        _columnsEventsBuckets.put("id", i_2(1, 1, "id", "INTEGER", null, true))
        _columnsEventsBuckets.put("events_bucket_json", i_2(0, 1, "events_bucket_json", "TEXT", null, true))
        _columnsEventsBuckets.put("timestamp", i_2(0, 1, "timestamp", "INTEGER", null, true))
        _columnsEventsBuckets.put("attempt_to_send", i_2(0, 1, "attempt_to_send", "INTEGER", null, true))
        val _foreignKeysEventsBuckets: MutableSet<Nothing> = mutableSetOf()
        val _indicesEventsBuckets: MutableSet<Nothing> = mutableSetOf()
        val _infoEventsBuckets: l_2 = l_2("events_buckets", _columnsEventsBuckets, _foreignKeysEventsBuckets, _indicesEventsBuckets)
        val _existingEventsBuckets: l_2 = W_2.L(connection, "events_buckets")
        if (!_infoEventsBuckets.equals(_existingEventsBuckets)) {
            return N_2(false, "events_buckets(com.valvotra.bnpl.eventpublisher.data.datasource.local.model.EventsBucketEntity).\n Expected:\n" + _infoEventsBuckets + "\n Found:\n" + _existingEventsBuckets, 0)
        }
        // Reached only when all four tables match their expected shape.
        return N_2(true, null, 0)
    }
}
