/*
 * Converts text marked up with <b>, <s> and <span style=color:…> tags into an AnnotatedString.
 * toStyledText optionally passes the text through applyTransform with a non-breaking space as
 * merge symbol, then parseMarkup walks the string recursively, each call consuming a closing tag,
 * an opening tag or the plain text before the next tag. Opening tags push a SpanStyle on the
 * shared builder and closing tags pop the latest one, so styles nest by stack order rather than by
 * tag name. For "a<b>b</b>" the calls append "a", push bold, append "b", pop, then append the
 * empty rest.
 */
package offline.dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.richtext.TransformParam
import app.textutil.applyTransform
import kotlin.math.min
import timber.log.Timber

object StyledTextParser {

    private fun parseMarkup(input: String, builder: AnnotatedString.Builder) {
        // These hold the opening and the closing tag the input begins with, or null, checked in
        // TAG_PAIRS order.
        val openTag = TAG_PAIRS.keys.find { tag -> input.startsWith(tag) }
        val closeTag = TAG_PAIRS.values.find { tag -> input.startsWith(tag) }

        // Если тег закрылся, снимаем текущий стиль и вызываем parseMarkup на оставшуюся часть строки
        TAG_PAIRS.any { (start, end) ->
            (input.startsWith(end))
                .also { isEnd ->
                    if (isEnd) {
                        // Closes the style pushed by the matching opening tag. An unmatched
                        // closing tag has nothing to pop and is skipped.
                        try {
                            builder.pop()
                        } catch (e: IllegalStateException) {
                            Timber.w("ConfigConverter. Tag $end has no opening tag")
                        }
                        // closeTag is non-null here because the input starts with a closing tag,
                        // and the recursive call parses everything after it.
                        parseMarkup(input.removeRange(0, closeTag!!.length).toString(), builder)
                    }
                }
        }
            .let { parseContinue ->
                when (parseContinue) {
                    // A handled closing tag ends this call, since the recursive call has already
                    // parsed the rest.
                    true -> return
                    else -> Unit
                }
            }

        // Если тег открылся, понимаем какой и взависимости от этого оборачиваем расшифрованной разметкой
        TAG_PAIRS.any { (start, end) ->
            (input.startsWith(start))
                .also { isStart ->
                    if (isStart) {
                        if (openTag == "<span style=color:") {
                            // The first '>' after the tag ends the colour value; if there is none,
                            // the rest of the input, tag included, is appended as plain text.
                            val index = input.indexOf(">")
                            if (index == -1) {
                                builder.append(text = input)
                                return@any true
                            }
                            // For <span style=color:#FF0000>, the colour string is #FF0000; quotes
                            // or spaces stay in it and make parseColor fail, which gives
                            // Color.Unspecified.
                            val color = input.substring(openTag.length, index)
                            val parsedColor = runCatching { Color(android.graphics.Color.parseColor(color)) }
                                .getOrElse {
                                    Timber.w("ConfigConverter. Color $color is not valid")
                                    Color.Unspecified
                                }

                            builder.pushStyle(
                                style = SpanStyle(
                                    color = parsedColor,
                                ),
                            )
                            // Skipping index + 1 characters drops the tag, the colour and the '>'
                            // together.
                            parseMarkup(input.removeRange(0, index + 1).toString(), builder)
                            return@any true
                        }

                        // openTag is non-null because the input starts with one of the keys.
                        val spanStyle = when (openTag!!) {
                            "<b>" -> SpanStyle(fontWeight = FontWeight.Bold)
                            "<s>" -> SpanStyle(textDecoration = TextDecoration.LineThrough)
                            else -> {
                                Timber.w("ConfigConverter. Tag $openTag is not valid")
                                null
                            }
                        }

                        if (spanStyle != null) {
                            builder.pushStyle(style = spanStyle)
                            parseMarkup(input.removeRange(0, openTag.length).toString(), builder)
                        }

                        // Returning true stops the search at the first matching opening tag, and
                        // the check below then ends this call.
                        return@any true
                    }

                    false
                }
        }
            .let { parseContinue ->
                when (parseContinue) {
                    true -> return
                    else -> Unit
                }
            }

        // Если нашли тег, взависимости какой тег нашли: открывающийся или закрывающийся берем корректную позицию
        // запускаем parseMarkup для нахождения еще тегов
        val markupTag: String = TAG_PAIRS.keys
            .any { tag ->
                input.contains(tag) || input.contains(TAG_PAIRS[tag]!!)
            }.let { markupTagIsContains ->
                if (!markupTagIsContains) {
                    // With no tag anywhere, the empty result sends the input to the plain-text
                    // append at the end.
                    return@let ""
                }

                // The smallest of the found indices; none found becomes -1.
                val firstOpenIndex: Int = TAG_PAIRS.keys
                    .map { tag -> input.indexOf(tag) }
                    .filter { index -> index != -1 }
                    .let { indexes -> indexes.minOrNull() }
                    ?: -1

                val firstCloseIndex: Int = TAG_PAIRS.values
                    .map { tag -> input.indexOf(tag) }
                    .filter { index -> index != -1 }
                    .let { indexes -> indexes.minOrNull() }
                    ?: -1

                // The earliest tag of either kind wins: in "ab</s>c<b>" the close at 2 precedes
                // the open at 7, so "ab" is appended and parsing resumes at </s>. The index is
                // always above zero because a tag at the very start was handled earlier, so every
                // call consumes text.
                val index = when {
                    firstOpenIndex == -1 -> firstCloseIndex
                    firstCloseIndex == -1 -> firstOpenIndex
                    else -> min(a = firstOpenIndex, b = firstCloseIndex)
                }

                builder.append(
                    text = input.substring(startIndex = 0, endIndex = index),
                )

                parseMarkup(input.removeRange(0, index).toString(), builder)

                return@let "parse"
            }

        // Если не вошли ни в одно из условия выше, значит тега нет, добавляем текст как есть
        if (markupTag.isEmpty()) {
            builder.append(text = input)
            return
        }
    }

    /**
     * Keys are opening tags and values are closing tags; the colour key stops before the value,
     * which runs to the next '>'. mapOf keeps insertion order, so find and any check the tags in
     * this order.
     */
    private val TAG_PAIRS = mapOf(
        "<b>" to "</b>",
        "<s>" to "</s>",
        "<span style=color:" to "</span>",
    )

    fun toStyledText(
        text: CharSequence?,
        isSingleLine: Boolean,
    ): AnnotatedString {
        // One builder is shared by all recursive parseMarkup calls, which append text and push or
        // pop styles on it in order.
        val builder = AnnotatedString.Builder()

        // A null text becomes the string "null" through Kotlin's toString.
        var transform: String = text.toString()
        if (isSingleLine) {
            transform = transform.applyTransform(TransformParam(mergeSymbol = "\u00a0"))
        }

        parseMarkup(input = transform, builder)

        return builder.toAnnotatedString()
    }
}
