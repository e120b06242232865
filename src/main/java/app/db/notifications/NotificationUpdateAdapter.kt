/*
 * Builds and fills the UPDATE that rewrites every column of one notifications_history row, found
 * by its id. Room prepares the text from createQuery and calls bind for each entity. Placeholders
 * 1 to 10 hold the new values in column order, and placeholder 11 holds the id for the WHERE
 * clause, so the row keeps its id.
 */
package app.db.notifications

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.data.local.IsoDateTimeUtils
import app.loyalty.NotificationHistoryEntity

class NotificationUpdateAdapter(
    val _db: NotificationDatabase,
) : EntityDeleteOrUpdateAdapter<NotificationHistoryEntity>() {

    override fun createQuery(): String {
        // OR ABORT makes a constraint clash throw and undo this statement, and an id that matches
        // no row changes nothing.
        return "UPDATE OR ABORT `notifications_history` SET `id` = ?,`client_id` = ?,`push_title` = ?,`external_id` = ?,`processing_status` = ?,`push_status` = ?,`change_status_date` = ?,`create_date` = ?,`is_checked_processing_status` = ?,`processing_description` = ? WHERE `id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: NotificationHistoryEntity) {
        // Unlike the insert, the id is bound as it is, so an id of 0 only matches a stored row
        // whose id is 0.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.clientId)
        val tmp0_nullable = entity.pushTitle
        if (tmp0_nullable == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, tmp0_nullable)
        }
        statement.bindText(4, entity.externalId)
        statement.bindText(5, entity.processingStatus.name)
        statement.bindText(6, entity.pushStatus.name)
        val tmp1_nullable = entity.changeStatusDate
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
        val tmp3_nullable = IsoDateTimeUtils.toIsoString(entity.createDate)
        if (tmp3_nullable == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, tmp3_nullable)
        }
        statement.bindLong(9, (if (entity.isCheckedProcessingStatus) 1L else 0L))
        val tmp4_nullable = entity.processingDescription
        if (tmp4_nullable == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, tmp4_nullable)
        }
        statement.bindLong(11, entity.id)
    }
}
