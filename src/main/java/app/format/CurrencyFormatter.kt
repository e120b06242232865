/*
 * Formats amounts as ruble prices in CoreProperties.russianLocale. The NumberFormat is built once
 * and reused from a map keyed by currency, and the Context extension only forwards to
 * formatAmount.
 */
package app.format

import android.content.Context
import app.remoteconfig.CoreProperties
import java.text.NumberFormat
import java.util.Currency
import java.util.LinkedHashMap

object CurrencyFormatter {

    fun Context.formatPrice(amount: Double): String {
        return formatAmount(amount)
    }

    private val defaultCurrency = Currency.getInstance("RUB")
    private val formatCache = LinkedHashMap<Currency, NumberFormat>()


    fun formatAmount(amount: Double): String {
        val formatter = formatCache.getOrPut(defaultCurrency) {
            NumberFormat.getCurrencyInstance(CoreProperties.russianLocale).apply {
                currency = defaultCurrency
                // With these limits, 1500.0 prints without decimals and 1500.456 rounds to two
                // places, 1500.46.
                minimumFractionDigits = 0
                maximumFractionDigits = 2
            }
        }
        return formatter.format(amount)
    }
}
