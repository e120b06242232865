/*
 * Turns one entity into an INSERT for one of two tables, chosen by kind: 0 writes a
 * NotificationEntity into notifications, and any other value writes a NotificationHistoryEntity
 * into notifications_history. Room prepares the text from createQuery and then calls bind for each
 * entity to fill its ten placeholders. The column list in the SQL and the bind indices must
 * therefore stay in the same order.
 */
package app.db.notifications

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.data.local.IsoDateTimeUtils
import app.loyalty.NotificationEntity
import app.loyalty.NotificationHistoryEntity

class NotificationInsertAdapter(
    val converters: Any,
    val kind: Int,
) : EntityInsertAdapter<Any>() {

    override fun createQuery(): String = when (kind) {
        // OR ABORT makes a constraint clash, such as a repeated key, throw and undo this one
        // statement instead of replacing the stored row.
        0 -> "INSERT OR ABORT INTO `notifications` " +
                "(`id`,`client_id`,`timestamp`,`title`,`text`,`deeplink`,`type`,`is_read`,`external_id`,`push_source`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR ABORT INTO `notifications_history` " +
                "(`id`,`client_id`,`push_title`,`external_id`,`processing_status`,`push_status`,`change_status_date`,`create_date`,`is_checked_processing_status`,`processing_description`) " +
                "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, o: Any) = when (kind) {
        0 -> {
            // The cast throws ClassCastException when the entity does not match kind, so kind 0
            // must be paired with NotificationEntity and any other kind with
            // NotificationHistoryEntity.
            o as NotificationEntity
            statement.bindText(1, o.id)
            statement.bindLong(2, o.clientId.toLong())
            // toIsoString may return null, and that case is stored as SQL NULL instead of failing.
            val tmp0_nullable = IsoDateTimeUtils.toIsoString(o.timestamp)
            if (tmp0_nullable == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, tmp0_nullable)
            }
            statement.bindText(4, o.title)
            statement.bindText(5, o.text)
            statement.bindText(6, o.deeplink)
            statement.bindText(7, o.type.typeName)
            // true is stored as 1, false as 0.
            statement.bindLong(8, (if (o.isRead) 1L else 0L))
            val tmp1_nullable = o.pushExternalId
            if (tmp1_nullable == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, tmp1_nullable)
            }
            // A null pushSource is stored as NULL; otherwise its name text is stored.
            val tmp2_nullable = o.pushSource?.name
            if (tmp2_nullable == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, tmp2_nullable)
            }
        }
        else -> {
            o as NotificationHistoryEntity
            // Placeholder 1 goes through nullif in the SQL, so id 0 is written as NULL while id 7
            // stays 7; for an INTEGER PRIMARY KEY column, SQLite then picks the row id itself.
            statement.bindLong(1, o.id)
            statement.bindText(2, o.clientId)
            val tmp0_nullable = o.pushTitle
            if (tmp0_nullable == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, tmp0_nullable)
            }
            statement.bindText(4, o.externalId)
            statement.bindText(5, o.processingStatus.name)
            statement.bindText(6, o.pushStatus.name)
            val tmp1_nullable = o.changeStatusDate
            // The date is checked before conversion, so toIsoString only receives non-null values,
            // and a null date binds NULL in column 7.
            val tmp2_nullable = if (tmp1_nullable == null) {
                null
            } else {
                IsoDateTimeUtils.toIsoString(tmp1_nullable)
            }
            if (tmp2_nullable == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, tmp2_nullable)
            }
            val tmp3_nullable = IsoDateTimeUtils.toIsoString(o.createDate)
            if (tmp3_nullable == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, tmp3_nullable)
            }
            statement.bindLong(9, (if (o.isCheckedProcessingStatus) 1L else 0L))
            val tmp4_nullable = o.processingDescription
            if (tmp4_nullable == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, tmp4_nullable)
            }
        }
    }
}
