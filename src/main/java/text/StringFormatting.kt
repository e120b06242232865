package text

/** Text helpers for log lines. */
object StringFormatting {
    /** The value, or "null" spelled out when there is none. */
    fun safe(value: String?): String = value ?: "null"
}
