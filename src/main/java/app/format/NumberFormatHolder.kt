/*
 * Holds one shared DecimalFormat that groups integer digits in threes and shows no fraction
 * digits, so 1234567 prints as three groups.
 */
package app.format

import app.remoteconfig.CoreProperties
import java.text.DecimalFormat
import java.text.NumberFormat

object NumberFormatHolder {
    val groupedNumberFormat: DecimalFormat =
        (NumberFormat.getNumberInstance(CoreProperties.russianLocale) as DecimalFormat).also { instance ->
            instance.applyPattern("###,###,###")
        }
}
