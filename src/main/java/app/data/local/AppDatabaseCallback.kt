/*
 * Tells Room how to build, drop, open and check the app database of four tables: notifications,
 * notifications_history, events and events_buckets. createAllTables runs the CREATE statements and
 * stores the identity hash in room_master_table, dropAllTables removes the four app tables, onOpen
 * hands the connection to the database's invalidation tracker, and onValidateSchema reads each
 * table's live schema and compares it with an expected column map. The CREATE statements and those
 * column maps describe the same schema, so a column change made in one place and not the other
 * makes validation fail.
 */
package app.data.local

import androidx.room.RoomOpenDelegate
import com.valvotra.bnpl.data.database.AppDatabase_Impl
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The first hash string here is the same one createAllTables writes into room_master_table; the
 * second is not written anywhere in this class.
 */
class AppDatabaseCallback(val database: AppDatabase_Impl) : RoomOpenDelegate(3, "07d6a97d0a53d9284e2dfaff2fd6fb4f", "55eacac25f9daf4f24853611fca72906") {

    override fun createAllTables(connection: SQLiteConnection) {
        // The primary key is a caller-supplied TEXT id rather than an autoincrement number;
        // external_id and push_source are the only nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `client_id` INTEGER NOT NULL, `timestamp` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `type` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `external_id` TEXT, `push_source` TEXT, PRIMARY KEY(`id`))")
        // is_checked_processing_status is the only column in the schema with a default, 0, which
        // the validation map repeats as the string "0".
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_id` TEXT NOT NULL, `push_title` TEXT, `external_id` TEXT NOT NULL, `processing_status` TEXT NOT NULL, `push_status` TEXT NOT NULL, `change_status_date` TEXT, `create_date` TEXT NOT NULL, `is_checked_processing_status` INTEGER NOT NULL DEFAULT 0, `processing_description` TEXT)")
        // Each event is kept whole as one JSON text column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_json` TEXT NOT NULL)")
        // Buckets hold a JSON payload plus integer timestamp and attempt_to_send columns, all NOT
        // NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `events_buckets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `events_bucket_json` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `attempt_to_send` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keyed on the fixed row id 42 lets this run again without a unique-key
        // failure, overwriting the stored hash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07d6a97d0a53d9284e2dfaff2fd6fb4f')")
    }

    /**
     * room_master_table is left in place; a later createAllTables overwrites its hash row rather
     * than failing.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `notifications`")
        connection.execSQL("DROP TABLE IF EXISTS `notifications_history`")
        connection.execSQL("DROP TABLE IF EXISTS `events`")
        connection.execSQL("DROP TABLE IF EXISTS `events_buckets`")
    }

    /**
     * No seed rows are inserted when the database is first created.
     */
    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        // Registers the open connection with the database's invalidation tracker so observers of
        // these tables can learn of changes.
        database.initInvalidationTracker(connection)
    }

    /**
     * No work is needed after migrations.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears FTS sync triggers before migrations run; none of the four tables here is created
        // as an FTS table.
        androidx.room.util.dropFtsSyncTriggers(connection)
    }

    /**
     * Checks notifications, notifications_history, events and events_buckets in that order and
     * returns at the first table whose live schema differs, with a message naming the table, its
     * entity class and both the expected and found schema. The result is valid only when all four
     * match.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Expected schema per table. In TableInfo.Column the fourth argument marks the primary key position (1
        // for id, 0 otherwise), the fifth is the column default and the third is NOT NULL,
        // mirroring the CREATE statements above.
        val _columnsNotifications: MutableMap<String, TableInfo.Column> = linkedMapOf()
        _columnsNotifications.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsNotifications.put("client_id", TableInfo.Column("client_id", "INTEGER", true, 0, null, 1))
        _columnsNotifications.put("timestamp", TableInfo.Column("timestamp", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("deeplink", TableInfo.Column("deeplink", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, null, 1))
        _columnsNotifications.put("external_id", TableInfo.Column("external_id", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("push_source", TableInfo.Column("push_source", "TEXT", false, 0, null, 1))
        // Both sets stay empty: the expected schema has no foreign keys or indices on this table.
        val _foreignKeysNotifications: MutableSet<Nothing> = mutableSetOf()
        val _indicesNotifications: MutableSet<Nothing> = mutableSetOf()
        val _infoNotifications: TableInfo = TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications)
        // Reads the table's actual columns, foreign keys and indices through the same connection
        // Room is opening.
        val _existingNotifications: TableInfo = TableInfo.read(connection, "notifications")
        if (!_infoNotifications.equals(_existingNotifications)) {
            // The message prints both TableInfo values so the differing column is visible in the
            // failure text.
            return RoomOpenDelegate.ValidationResult(false, "notifications(com.valvotra.bnpl.data.local.entity.NotificationEntity).\n Expected:\n" + _infoNotifications + "\n Found:\n" + _existingNotifications)
        }
        val _columnsNotificationsHistory: MutableMap<String, TableInfo.Column> = linkedMapOf()
        _columnsNotificationsHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsNotificationsHistory.put("client_id", TableInfo.Column("client_id", "TEXT", true, 0, null, 1))
        _columnsNotificationsHistory.put("push_title", TableInfo.Column("push_title", "TEXT", false, 0, null, 1))
        _columnsNotificationsHistory.put("external_id", TableInfo.Column("external_id", "TEXT", true, 0, null, 1))
        _columnsNotificationsHistory.put("processing_status", TableInfo.Column("processing_status", "TEXT", true, 0, null, 1))
        _columnsNotificationsHistory.put("push_status", TableInfo.Column("push_status", "TEXT", true, 0, null, 1))
        _columnsNotificationsHistory.put("change_status_date", TableInfo.Column("change_status_date", "TEXT", false, 0, null, 1))
        _columnsNotificationsHistory.put("create_date", TableInfo.Column("create_date", "TEXT", true, 0, null, 1))
        // The default must be given as the string "0" to compare equal with DEFAULT 0 from the
        // CREATE statement.
        _columnsNotificationsHistory.put("is_checked_processing_status", TableInfo.Column("is_checked_processing_status", "INTEGER", true, 0, "0", 1))
        _columnsNotificationsHistory.put("processing_description", TableInfo.Column("processing_description", "TEXT", false, 0, null, 1))
        val _foreignKeysNotificationsHistory: MutableSet<Nothing> = mutableSetOf()
        val _indicesNotificationsHistory: MutableSet<Nothing> = mutableSetOf()
        val _infoNotificationsHistory: TableInfo = TableInfo("notifications_history", _columnsNotificationsHistory, _foreignKeysNotificationsHistory, _indicesNotificationsHistory)
        val _existingNotificationsHistory: TableInfo = TableInfo.read(connection, "notifications_history")
        // Checking stops here, so events and events_buckets are not examined once this table
        // differs.
        if (!_infoNotificationsHistory.equals(_existingNotificationsHistory)) {
            return RoomOpenDelegate.ValidationResult(false, "notifications_history(com.valvotra.bnpl.data.local.entity.NotificationHistoryEntity).\n Expected:\n" + _infoNotificationsHistory + "\n Found:\n" + _existingNotificationsHistory)
        }
        val _columnsEvents: MutableMap<String, TableInfo.Column> = linkedMapOf()
        _columnsEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsEvents.put("event_json", TableInfo.Column("event_json", "TEXT", true, 0, null, 1))
        val _foreignKeysEvents: MutableSet<Nothing> = mutableSetOf()
        val _indicesEvents: MutableSet<Nothing> = mutableSetOf()
        val _infoEvents: TableInfo = TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
        val _existingEvents: TableInfo = TableInfo.read(connection, "events")
        if (!_infoEvents.equals(_existingEvents)) {
            return RoomOpenDelegate.ValidationResult(false, "events(com.valvotra.bnpl.eventpublisher.data.datasource.local.model.EventEntity).\n Expected:\n" + _infoEvents + "\n Found:\n" + _existingEvents)
        }
        val _columnsEventsBuckets: MutableMap<String, TableInfo.Column> = linkedMapOf()
        _columnsEventsBuckets.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsEventsBuckets.put("events_bucket_json", TableInfo.Column("events_bucket_json", "TEXT", true, 0, null, 1))
        _columnsEventsBuckets.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
        _columnsEventsBuckets.put("attempt_to_send", TableInfo.Column("attempt_to_send", "INTEGER", true, 0, null, 1))
        val _foreignKeysEventsBuckets: MutableSet<Nothing> = mutableSetOf()
        val _indicesEventsBuckets: MutableSet<Nothing> = mutableSetOf()
        val _infoEventsBuckets: TableInfo = TableInfo("events_buckets", _columnsEventsBuckets, _foreignKeysEventsBuckets, _indicesEventsBuckets)
        val _existingEventsBuckets: TableInfo = TableInfo.read(connection, "events_buckets")
        if (!_infoEventsBuckets.equals(_existingEventsBuckets)) {
            return RoomOpenDelegate.ValidationResult(false, "events_buckets(com.valvotra.bnpl.eventpublisher.data.datasource.local.model.EventsBucketEntity).\n Expected:\n" + _infoEventsBuckets + "\n Found:\n" + _existingEventsBuckets)
        }
        // Reached only after all four tables matched; no message is needed for a valid result.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
