/*
 * Payload of an option id and a nullable date, mapped to OptionDateAction.
 */
package app.status

import app.state.holder.Disposable
import java.time.ZonedDateTime

data class OnClickPurchaseOptionDocumentsPayload(
    val optionId: String,
    val newDate: ZonedDateTime?
) : Disposable
