package app.textmask

/** For app/login/AuthScreenKt: what a phone field takes, its digits and a leading "+". */
class FieldValidator {
    fun accept(text: String): Boolean = text.withIndex().all { (i, c) -> c.isDigit() || (i == 0 && c == '+') }
}
