/*
 * Room migration that adds nullable external_id and push_source text columns to the existing
 * notifications table, then creates notifications_history.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class NotificationsHistoryMigration (
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion){
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE notifications ADD external_id TEXT")
        db.execSQL("ALTER TABLE notifications ADD push_source TEXT")

        // Only change_status_date, processing_description and push_title may be null;
        // is_checked_processing_status becomes 0 when an insert omits it.
        db.execSQL("""CREATE TABLE notifications_history (
	id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
	client_id TEXT NOT NULL,
	external_id TEXT NOT NULL,
	processing_status TEXT NOT NULL,
	push_status TEXT NOT NULL,
	change_status_date TEXT,
	create_date TEXT NOT NULL,
	is_checked_processing_status INTEGER DEFAULT (0) NOT NULL,
	processing_description TEXT,
    push_title TEXT
)""")
    }
}
