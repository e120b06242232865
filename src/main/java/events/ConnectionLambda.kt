/*
 * Runs one bucket write on a SQLite connection, chosen by mode: 0 deletes, 1 inserts, and any
 * other value updates the entity.
 */
package events

import androidx.sqlite.SQLiteConnection

import app.events3.EventsBucketEntity

class ConnectionLambda(
    val statements: EventStatements,
    val entity: EventsBucketEntity,
    val mode: Int,
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        when (mode) {
            0 -> statements.bucketDeleteAdapter.handle(connection, entity)
            1 -> statements.bucketInsertAdapter.insert(connection, entity)
            else -> statements.bucketUpdateAdapter.handle(connection, entity)
        }
    }
}
