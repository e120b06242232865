package app.config

/**
 * Gap filled for `app.faq.SelectQuestion` and `SelectQuestionItem`'s `toString`: appends [value] and [suffix] to
 * [builder] and returns its text.
 */
object ConfigFactory {
    @JvmStatic
    fun appendValue(value: Int, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()
}
