/*
 * Room migration that creates two tables: events, with one JSON text per autoincremented row, and
 * events_buckets, with bucket JSON, a timestamp and an attempt_to_send integer.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class EventsMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS events (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    event_json TEXT NOT NULL
)"""
        )
        // This statement has no IF NOT EXISTS, so it throws if events_buckets already exists.
        db.execSQL(
            """
            CREATE TABLE events_buckets (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                events_bucket_json TEXT NOT NULL,
                timestamp INTEGER NOT NULL,
                attempt_to_send INTEGER NOT NULL
            )
            """
        )
    }

    companion object
}
