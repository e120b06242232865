/*
 * Reads notifications_history rows on a given connection and maps each one to a
 * NotificationHistoryEntity, with kind choosing between two fixed filters. The statement is
 * prepared, stepped row by row and closed by use, and the result is an ArrayList that is empty
 * when nothing matches. Both kinds share the same column mapping, and only the SQL differs. Status
 * text goes back to values through StatusConverter and PushStatusConverter, and date text through
 * IsoDateTimeUtils, the reverse of the name and ISO-text values the adapters bind.
 */
package app.db.notifications

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.compat.PushStatusConverter
import java.time.ZonedDateTime
import app.data.local.IsoDateTimeUtils
import app.loyalty.NotificationHistoryEntity
import loyalty.ProcessingStatus
import loyalty.PushStatus
import status.StatusConverter

class NotificationQueryFunction(
    val database: NotificationDatabase,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        // p1 must be an SQLiteConnection; anything else throws ClassCastException.
        val __connection = p1 as SQLiteConnection
        // kind 0: initially received pushes with a single history entry; otherwise unsent, unchecked entries
        val _sql = if (kind == 0) {
            "\n            SELECT * FROM notifications_history nh1\n            WHERE nh1.push_status = 'INITIAL_RECEIVED' AND 1 = (\n                SELECT count(nh2.id) FROM notifications_history nh2\n                WHERE nh2.external_id = nh1.external_id \n            )\n            AND is_checked_processing_status = 0\n        "
        } else {
            "\n            SELECT * FROM notifications_history\n            WHERE push_status != 'INITIAL_RECEIVED' AND processing_status != 'SUCCESSFULLY_SENT' AND is_checked_processing_status = 0\n        "
        }
        // For kind 0, the correlated count keeps a row only when its external_id appears exactly
        // once in the table. With two rows sharing external_id 'a', neither is returned, even if
        // one of them is INITIAL_RECEIVED, while a lone unchecked INITIAL_RECEIVED row for 'b' is
        // returned. In the other query, a NULL push_status or processing_status makes != yield
        // NULL, so such rows are left out.
        val _stmtAndReset = __connection.prepare(_sql)
        // use closes the statement after the last row and also when a conversion below throws, so
        // no statement is left open.
        val result: Any = _stmtAndReset.use { _stmt ->
            if (kind == 0) {
                val _result = ArrayList<NotificationHistoryEntity>()
                // Column positions are looked up by name once, before the loop, and a missing
                // column throws before any row is read.
                val _stmtIdx = getColumnIndexOrThrow(_stmt, "id")
                val _stmtIdx_1 = getColumnIndexOrThrow(_stmt, "client_id")
                val _stmtIdx_2 = getColumnIndexOrThrow(_stmt, "push_title")
                val _stmtIdx_3 = getColumnIndexOrThrow(_stmt, "external_id")
                val _stmtIdx_4 = getColumnIndexOrThrow(_stmt, "processing_status")
                val _stmtIdx_5 = getColumnIndexOrThrow(_stmt, "push_status")
                val _stmtIdx_6 = getColumnIndexOrThrow(_stmt, "change_status_date")
                val _stmtIdx_7 = getColumnIndexOrThrow(_stmt, "create_date")
                val _stmtIdx_8 = getColumnIndexOrThrow(_stmt, "is_checked_processing_status")
                val _stmtIdx_9 = getColumnIndexOrThrow(_stmt, "processing_description")
                // step returns false after the last row, so an empty result leaves the list empty.
                while (_stmt.step()) {
                    val _item: NotificationHistoryEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_stmtIdx)
                    val _tmpClientId: String
                    // client_id is read as non-null text without a NULL check.
                    _tmpClientId = _stmt.getText(_stmtIdx_1)
                    val _tmpPushTitle: String?
                    if (_stmt.isNull(_stmtIdx_2)) {
                        _tmpPushTitle = null
                    } else {
                        _tmpPushTitle = _stmt.getText(_stmtIdx_2)
                    }
                    val _tmpExternalId: String
                    _tmpExternalId = _stmt.getText(_stmtIdx_3)
                    val _tmpProcessingStatus: ProcessingStatus
                    val _tmp: String
                    _tmp = _stmt.getText(_stmtIdx_4)
                    // The stored status text is turned back into ProcessingStatus and PushStatus
                    // values by these converters.
                    _tmpProcessingStatus = StatusConverter.parseStatus(_tmp)
                    val _tmpPushStatus: PushStatus
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_stmtIdx_5)
                    _tmpPushStatus = PushStatusConverter.fromString(_tmp_1)
                    val _tmpChangeStatusDate: ZonedDateTime?
                    val _tmp_2: String?
                    if (_stmt.isNull(_stmtIdx_6)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_stmtIdx_6)
                    }
                    // A NULL change_status_date passes null into fromIsoString, and the entity's
                    // change date may then stay null.
                    _tmpChangeStatusDate = IsoDateTimeUtils.fromIsoString(_tmp_2)
                    val _tmpCreateDate: ZonedDateTime
                    val _tmp_3: String?
                    if (_stmt.isNull(_stmtIdx_7)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_stmtIdx_7)
                    }
                    val _tmp_4: ZonedDateTime? = IsoDateTimeUtils.fromIsoString(_tmp_3)
                    // create_date must yield a date. A NULL column or a null parse result throws
                    // IllegalStateException, which ends the whole read, so no list is returned.
                    if (_tmp_4 == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.")
                    } else {
                        _tmpCreateDate = _tmp_4
                    }
                    val _tmpIsCheckedProcessingStatus: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_stmtIdx_8).toInt()
                    // Any nonzero integer counts as true, so both 1 and 2 read as checked.
                    _tmpIsCheckedProcessingStatus = _tmp_5 != 0
                    val _tmpProcessingDescription: String?
                    if (_stmt.isNull(_stmtIdx_9)) {
                        _tmpProcessingDescription = null
                    } else {
                        _tmpProcessingDescription = _stmt.getText(_stmtIdx_9)
                    }
                    // The arguments follow the constructor's positional order, so reordering its
                    // parameters would silently swap values of the same type, such as the String
                    // clientId and externalId.
                    _item = NotificationHistoryEntity(_tmpId, _tmpClientId, _tmpPushTitle, _tmpExternalId, _tmpProcessingStatus, _tmpPushStatus, _tmpChangeStatusDate, _tmpCreateDate, _tmpIsCheckedProcessingStatus, _tmpProcessingDescription)
                    _result.add(_item)
                }
                _result
            } else {
                // This branch repeats the mapping above field by field, so a change to either
                // mapping has to be made in both.
                val _result_1 = ArrayList<NotificationHistoryEntity>()
                val _stmtIdx_10 = getColumnIndexOrThrow(_stmt, "id")
                val _stmtIdx_11 = getColumnIndexOrThrow(_stmt, "client_id")
                val _stmtIdx_12 = getColumnIndexOrThrow(_stmt, "push_title")
                val _stmtIdx_13 = getColumnIndexOrThrow(_stmt, "external_id")
                val _stmtIdx_14 = getColumnIndexOrThrow(_stmt, "processing_status")
                val _stmtIdx_15 = getColumnIndexOrThrow(_stmt, "push_status")
                val _stmtIdx_16 = getColumnIndexOrThrow(_stmt, "change_status_date")
                val _stmtIdx_17 = getColumnIndexOrThrow(_stmt, "create_date")
                val _stmtIdx_18 = getColumnIndexOrThrow(_stmt, "is_checked_processing_status")
                val _stmtIdx_19 = getColumnIndexOrThrow(_stmt, "processing_description")
                while (_stmt.step()) {
                    val _item_1: NotificationHistoryEntity
                    val _tmpId_1: Long
                    _tmpId_1 = _stmt.getLong(_stmtIdx_10)
                    val _tmpClientId_1: String
                    _tmpClientId_1 = _stmt.getText(_stmtIdx_11)
                    val _tmpPushTitle_1: String?
                    if (_stmt.isNull(_stmtIdx_12)) {
                        _tmpPushTitle_1 = null
                    } else {
                        _tmpPushTitle_1 = _stmt.getText(_stmtIdx_12)
                    }
                    val _tmpExternalId_1: String
                    _tmpExternalId_1 = _stmt.getText(_stmtIdx_13)
                    val _tmpProcessingStatus_1: ProcessingStatus
                    val _tmp_6: String
                    _tmp_6 = _stmt.getText(_stmtIdx_14)
                    _tmpProcessingStatus_1 = StatusConverter.parseStatus(_tmp_6)
                    val _tmpPushStatus_1: PushStatus
                    val _tmp_7: String
                    _tmp_7 = _stmt.getText(_stmtIdx_15)
                    _tmpPushStatus_1 = PushStatusConverter.fromString(_tmp_7)
                    val _tmpChangeStatusDate_1: ZonedDateTime?
                    val _tmp_8: String?
                    if (_stmt.isNull(_stmtIdx_16)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getText(_stmtIdx_16)
                    }
                    _tmpChangeStatusDate_1 = IsoDateTimeUtils.fromIsoString(_tmp_8)
                    val _tmpCreateDate_1: ZonedDateTime
                    val _tmp_9: String?
                    if (_stmt.isNull(_stmtIdx_17)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getText(_stmtIdx_17)
                    }
                    val _tmp_10: ZonedDateTime? = IsoDateTimeUtils.fromIsoString(_tmp_9)
                    // This is the same non-null rule as in the first branch: one bad create_date
                    // fails the whole list.
                    if (_tmp_10 == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.")
                    } else {
                        _tmpCreateDate_1 = _tmp_10
                    }
                    val _tmpIsCheckedProcessingStatus_1: Boolean
                    val _tmp_11: Int
                    _tmp_11 = _stmt.getLong(_stmtIdx_18).toInt()
                    _tmpIsCheckedProcessingStatus_1 = _tmp_11 != 0
                    val _tmpProcessingDescription_1: String?
                    if (_stmt.isNull(_stmtIdx_19)) {
                        _tmpProcessingDescription_1 = null
                    } else {
                        _tmpProcessingDescription_1 = _stmt.getText(_stmtIdx_19)
                    }
                    _item_1 = NotificationHistoryEntity(_tmpId_1, _tmpClientId_1, _tmpPushTitle_1, _tmpExternalId_1, _tmpProcessingStatus_1, _tmpPushStatus_1, _tmpChangeStatusDate_1, _tmpCreateDate_1, _tmpIsCheckedProcessingStatus_1, _tmpProcessingDescription_1)
                    _result_1.add(_item_1)
                }
                _result_1
            }
        }
        // The list is returned typed as Any to match Function1<Any?, Any?>.
        return result
    }
}
