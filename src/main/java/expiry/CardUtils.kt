/*
 * Cleans and validates bank card fields. The holder name keeps only Latin letters, spaces and
 * hyphens and is limited to three words and 50 characters in upper case. Card numbers are checked
 * by digit count and the Luhn sum. Expiry dates are checked for a valid month and, optionally, for
 * not being in the past. The CVV must be exactly three digits.
 */
package expiry

import kotlin.time.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import java.util.Locale

object CardUtils {
    /**
     * At most three words are kept. Letters of a fourth or later word are dropped, but spaces are
     * still copied. A hyphen survives only inside a word, and all other characters vanish. For
     * example, "ann-marie de la cruz" becomes "ann-marie de la " with its trailing space.
     */
    fun limitNameWords(name: String): String {
        val normalized = StringBuilder(name.length)
        var wordCount = 0
        var insideWord = false

        for (symbol in name) {
            when {
                isLatinLetter(symbol) -> {
                    if (!insideWord) {
                        if (wordCount >= 3) continue
                        wordCount++
                        insideWord = true
                    }
                    normalized.append(symbol)
                }

                symbol == '-' -> {
                    if (insideWord) {
                        normalized.append(symbol)
                    }
                }

                symbol == ' ' -> {
                    normalized.append(symbol)
                    insideWord = false
                }
            }
        }

        return normalized.toString()
    }

    /**
     * The steps are: filter, cap at 50, limit to three words, trim, collapse runs of spaces,
     * uppercase, then cap and limit again. For example, "  john   o'neil smith jr " becomes "JOHN
     * ONEIL SMITH".
     */
    fun normalizeHolderName(name: String): String {
        val trimmed = filterNameCharacters(name)
            .take(50)
            .let(::limitNameWords)
            .trim()

        val collapsedSpaces = trimmed.replace(WHITESPACE_REGEX, " ")

        return collapsedSpaces
            .uppercase(Locale.ROOT)
            .take(50)
            .let(::limitNameWords)
    }

    fun isLatinLetter(char: Char): Boolean {
        return char in 'A'..'Z' || char in 'a'..'z'
    }

    fun filterNameCharacters(name: String): String {
        return buildString(name.length) {
            for (symbol in name) {
                if (symbol == ' ' || symbol == '-' || isLatinLetter(symbol)) {
                    append(symbol)
                }
            }
        }
    }

    fun digitsOnly(input: String): String {
        return buildString {
            for (symbol in input) {
                if (symbol.isDigit()) {
                    append(symbol)
                }
            }
        }
    }

    // Luhn checksum
    fun isValidCardNumber(input: String): Boolean {
        // Separators such as spaces are ignored. Only 13 to 19 digits can pass. Doubling starts at
        // the second digit from the right, and a doubled value of 10 or more has 9 taken off.
        val digits = input.filter(Char::isDigit)
        if (digits.length !in 13..19) return false

        var sum = 0
        var shouldDouble = false

        for (index in digits.lastIndex downTo 0) {
            var digit = digits[index].digitToIntOrNull() ?: return false
            if (shouldDouble) {
                digit *= 2
                if (digit >= 10) digit -= 9
            }
            sum += digit
            shouldDouble = !shouldDouble
        }

        return sum % 10 == 0
    }

    fun isValidExpiryDate(
        expiryInput: String,
        onlyActual: Boolean
    ): Boolean {
        val currentDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val nowYear = currentDate.year
        val nowMonth = currentDate.monthNumber
        val shortYear = nowYear % 100

        // Only the first four digits count, read as MMYY. The month must be 1 to 12, and any
        // two-digit year is accepted.
        val digits = expiryInput.filter(Char::isDigit).take(4)
        val expiry = if (digits.length == 4) {
            val month = digits.take(2).toIntOrNull()
            val year = digits.substring(2, 4).toIntOrNull()
            if (month != null && month in 1..12 && year != null) {
                month to year
            } else {
                null
            }
        } else {
            null
        } ?: return false

        // The date is compared with the system time zone's current month. An expiry in the current
        // month of the current two-digit year still passes, and the month before fails.
        if (onlyActual) {
            if (expiry.second < shortYear) return false
            if (expiry.second == shortYear && expiry.first < nowMonth) return false
        }
        return true
    }

    fun isValidCvv(input: String): Boolean {
        // Unlike the other checks, non-digits are not stripped here, so "12 3" fails.
        return input.length == 3 && input.all(Char::isDigit)
    }

    fun isValidExpiryAndCvv(
        expiry: String,
        cvv: String,
        onlyActual: Boolean
    ): Boolean {
        return isValidExpiryDate(expiry, onlyActual) && isValidCvv(cvv)
    }
}

/**
 * Matches any run of whitespace, so normalizeHolderName can collapse it to one space.
 */
val WHITESPACE_REGEX = "\\s+".toRegex()
