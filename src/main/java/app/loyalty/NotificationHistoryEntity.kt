/*
 * Records the send history of one push for a client, keyed by its externalId. It tracks a
 * processing status and a backend push status, plus when the status changed and whether it was
 * checked.
 */
package app.loyalty

import java.time.ZonedDateTime

data class NotificationHistoryEntity(
    val id: Long,
    val clientId: String,
    val pushTitle: String?,
    val externalId: String,
    val processingStatus: SendStatus,
    val pushStatus: BackendStatus,
    val changeStatusDate: ZonedDateTime?,
    val createDate: ZonedDateTime,
    val isCheckedProcessingStatus: Boolean,
    val processingDescription: String?
) {
    /**
     * Passes 0 as the id, null as changeStatusDate, now as createDate and false as
     * isCheckedProcessingStatus, so callers supply only the identifying and status fields.
     */
    constructor(
        clientId: String,
        pushTitle: String? = null,
        externalId: String,
        processingStatus: SendStatus,
        pushStatus: BackendStatus,
        processingDescription: String? = null
    ) : this(
        0,
        clientId,
        pushTitle,
        externalId,
        processingStatus,
        pushStatus,
        null,
        ZonedDateTime.now(),
        false,
        processingDescription
    )
}
