/*
 * Order action for an option date change that also carries an analytics bundle to report.
 */
package app.payment2

import analytics.AnalyticsEventAction as AnalyticsEventBundle
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import java.time.ZonedDateTime

class ChangeOptionDateWithAnalyticsAction(
    val option: OptionDate,
    val newDate: ZonedDateTime,
    val analytics: AnalyticsEventBundle,
) : OrderAction
