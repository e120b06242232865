/*
 * Reformats card form text after each edit and returns the shown text, the cursor and the bare
 * digits as a PageResult. The type picks the mode. Card numbers are grouped by four, CVV input is
 * capped at three digits, and anything else is an expiry date. For an expiry, a lone first digit
 * may be padded into a month, a slash is placed after the month, and the cursor is moved to sit
 * after the same number of digits it followed before.
 */
package expiry

import inputformat.PageLoader
import inputstate.PageOffset
import inputstate.PageResult
import app.ui.helpers2.WelvoRix

/**
 * A type of 0 formats a card number, 1 a CVV, and any other value an MM/YY expiry.
 */
class CardInputFormatter(val type: Int) : PageLoader {

    override fun filter(
        beforeText: CharSequence,
        beforeSelection: PageOffset,
        afterText: CharSequence,
        afterSelection: PageOffset
    ): PageResult {
        // Keep only digits.
        return when (type) {
            CARD_NUMBER -> {
                // Up to 16 digits are kept. For example, 13 digits "4111111111111" become "4111
                // 1111 1111 1" with the cursor at the end.
                val rawDigits = afterText.filter { it.isDigit() }.take(16).toString()
                val formatted = rawDigits.chunked(4).joinToString(" ")
                PageResult(
                    text = WelvoRix.createTextBuilder(formatted),
                    selection = PageOffset(formatted.length, formatted.length),
                    rawText = rawDigits
                )
            }

            CVV -> {
                // The old digits and beforeSelection are the fallback. Typing a 4 into "123"
                // leaves "123" and the cursor where it was.
                val codeDigits = beforeText.filter { it.isDigit() }.toString()
                val userDigits = afterText.filter { it.isDigit() }.toString()
                // Accept the new input only while it has at most 3 digits; otherwise keep the previous text.
                if (userDigits.length <= 3) {
                    return PageResult(
                        text = WelvoRix.createTextBuilder(userDigits),
                        selection = PageOffset(userDigits.length, userDigits.length),
                        rawText = userDigits
                    )
                } else
                    return PageResult(
                        text = WelvoRix.createTextBuilder(codeDigits),
                        selection = beforeSelection,
                        rawText = codeDigits
                    )
            }

            else -> {
                // Both sides are capped at four digits, month then year.
                val beforeRawDigits = beforeText.filter { it.isDigit() }.take(4).toString()
                val afterRawDigits = afterText.filter { it.isDigit() }.take(4).toString()

                // The two lengths tell autoFillExpiryMonth whether the text grew or shrank.
                val formattedResult = autoFillExpiryMonth(
                    old = beforeRawDigits,
                    new = afterRawDigits,
                    source = afterText.length,
                    dest = beforeText.length
                )

                val digits = formattedResult.first

                // For example, "1225" shows as "12/25", "123" as "12/3", and "05" stays "05" with
                // no slash yet.
                val formatted =
                    when {
                        digits.isEmpty() -> ""
                        digits.length <= 2 -> digits
                        else -> digits.take(2) + "/" + digits.substring(2)
                    }

                val selection =
                    // Auto-filled month: the cursor goes to the end.
                    if (formattedResult.second) {
                        PageOffset(formatted.length, formatted.length)
                    } else {
                        // The cursor is mapped by digit count rather than position, because the
                        // slash shifts positions.
                        val safeUserCursor = afterSelection.end.coerceAtMost(afterText.length)
                        val digitsInUserCursor = afterText
                            .take(safeUserCursor)
                            .count { it.isDigit() }

                        when {
                            digitsInUserCursor == 0 -> PageOffset(0, 0)
                            else -> {
                                // The cursor goes after the formatted character holding the same
                                // number of digits. For example, afterText "123" with the cursor
                                // at 3 has three digits before the cursor, which lands at 4 in
                                // "12/3". If no index matches, for example when capped digits were
                                // dropped, the cursor goes to the end.
                                val resultCursor = formatted.indices
                                    .firstOrNull { index ->
                                        formatted[index].isDigit() &&
                                                formatted.take(index + 1).count { it.isDigit() } == digitsInUserCursor
                                    }
                                    ?.plus(1)
                                    ?: formatted.length

                                PageOffset(resultCursor, resultCursor)
                            }
                        }
                    }

                PageResult(
                    text = WelvoRix.createTextBuilder(formatted),
                    selection = selection,
                    rawText = digits
                )
            }
        }
    }

    /**
     * Turns a single first digit 2..9 typed into an empty field into a zero-padded month;
     * the flag tells whether the month was padded.
     */
    private fun autoFillExpiryMonth(old: String, new: String, source: Int, dest: Int): Pair<String, Boolean> {
        // Padding happens only when the field was empty, the text did not shrink, and exactly one
        // digit arrived. "5" becomes "05" with the flag set, while "0" and "1" are returned
        // unchanged.
        if (
            source >= dest &&
            new.length >= old.length &&
            old.isEmpty() &&
            new.length == 1
        ) {
            val digit = new[0].digitToIntOrNull() ?: return Pair(new, false)

            if (digit in 2..9) {
                val autoFilled = "0$digit"
                return Pair(autoFilled, true)
            }
        }

        return Pair(new, false)
    }

    /**
     * These are the two named type values. Every other value selects the expiry mode.
     */
    private companion object {
        const val CARD_NUMBER = 0
        const val CVV = 1
    }
}
