/*
 * Turns text containing ${name} or ${name|kind=format} placeholders into a TextTemplate, in which
 * each placeholder is replaced by %s, along with the placeholders in order and an optional error
 * string joined with semicolons. Parsing is a single left-to-right scan. Each loop finds the
 * closing brace, builds a Placeholder from the content, and appends %s plus the literal text up to
 * the next ${.
 */
package template

import app.ui.state2.Action
import app.ui.state2.EmptyBody
import app.ui.state2.EmptyFooter
import app.ui.state2.EmptyHeader
import app.ui.state2.EmptyImage
import app.ui.state2.EmptySubtitle
import app.ui.state2.EmptyTitle
import app.ui.state2.Header
import app.ui.state2.Placeholder
import app.ui.state2.TextTemplate

class TemplateParser {
    companion object {
        /**
         * Returns null when the template contains no ${ at all, and otherwise always returns a
         * pair whose second value is null only when no error was recorded. For example,
         * a${x|dateFormat=date}b gives the text a%sb, one placeholder named x with date format
         * EmptyBody, and no error.
         */
        fun parse(template: String): Pair<TextTemplate, String?>? {
            var startIndex = template.indexOf("\${", 0, false)
            if (startIndex == -1) return null

            val placeholders = arrayListOf<Placeholder>()
            val errors = mutableListOf<String>()
            val resultString = StringBuilder(template.substring(0, startIndex))
            while (startIndex != -1) {
                val endIndex = template.indexOf("}", startIndex + 2, false)
                // A found brace sits at startIndex + 2 or later, which is never below 2, so this
                // is true exactly when a closing brace exists.
                val isMustacheBrackets = endIndex > 1

                if (isMustacheBrackets) {
                    val contentInMustacheBrackets = template.substring(startIndex + 2, endIndex)

                    val rawFormatIndex = contentInMustacheBrackets.indexOf("|", 0, false)
                    val placeholder = if (rawFormatIndex == -1) {
                        Placeholder(contentInMustacheBrackets, null, null)
                    } else {
                        val rawFormat = contentInMustacheBrackets.substring(rawFormatIndex + 1).split("=")
                        // When no = follows the pipe, the whole bracket content, pipe included,
                        // stays as the placeholder name.
                        if (rawFormat.size == 1) {
                            errors += "ui_properties_placeholder_format_unsupported, rawFormat=$rawFormat"
                            Placeholder(contentInMustacheBrackets, null, null)
                        } else {
                            var stringFormat: Header? = null
                            var dateFormat: Action? = null
                            when (rawFormat[0]) {
                                "dateFormat" -> {
                                    // Unknown date formats are recorded as errors but still fall
                                    // back to EmptyBody, the same as date, whereas unknown string
                                    // formats fall back to null.
                                    dateFormat = when (rawFormat[1]) {
                                        "dateMonth" -> EmptyFooter
                                        "date" -> EmptyBody
                                        else -> {
                                            errors += "ui_properties_placeholder_format_unsupported, rawFormat=$rawFormat, will be used default date format"
                                            EmptyBody
                                        }
                                    }
                                }

                                "stringFormat" -> {
                                    stringFormat = when (rawFormat[1]) {
                                        "currency" -> EmptyHeader
                                        "phone" -> EmptyTitle
                                        "points" -> EmptySubtitle
                                        "pluralPoints" -> EmptyImage
                                        else -> {
                                            errors += "ui_properties_placeholder_format_unsupported, rawFormat=$rawFormat, will be used default string format"
                                            null
                                        }
                                    }
                                }

                                else -> {
                                    // An unrecognised key keeps the name without the pipe part and
                                    // leaves both formats null.
                                    errors += "ui_properties_placeholder_format_unsupported, rawFormat=$rawFormat, will be used default string format"
                                }
                            }
                            Placeholder(contentInMustacheBrackets.substring(0, rawFormatIndex), stringFormat, dateFormat)
                        }
                    }

                    placeholders += placeholder
                    resultString.append("%s")
                    // Searching from the closing brace finds the next placeholder, and the text
                    // between the two is copied unchanged.
                    startIndex = template.indexOf("\${", endIndex, false)
                    if (startIndex > -1) {
                        resultString.append(template.substring(endIndex + 1, startIndex))
                    } else {
                        resultString.append(template.substring(endIndex + 1))
                    }
                } else {
                    errors += "ui_properties_placeholder_cannot_be_replaced"
                    // An unclosed ${ ends parsing: the marker is dropped and the rest is copied as
                    // literal text, so a${x becomes ax.
                    resultString.append(template.substring(startIndex + 2))
                    startIndex = -1
                }
            }
            return Pair(
                TextTemplate(resultString.toString(), placeholders),
                if (errors.isNotEmpty()) errors.joinToString("; ") else null,
            )
        }
    }
}
