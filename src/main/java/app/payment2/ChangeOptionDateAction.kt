/*
 * Order action pairing an option date with its new chosen date.
 */
package app.payment2

import com.valvotra.bnpl.data.local.entity.option.OptionDate
import java.time.ZonedDateTime

class ChangeOptionDateAction(
    val option: OptionDate,
    val newDate: ZonedDateTime,
) : OrderAction
