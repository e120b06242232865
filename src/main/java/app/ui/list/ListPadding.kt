package app.ui.list

/** For app/login/AuthScreenKt: the padding around a row of a list. */
data class ListPadding(val horizontal: Int = 0, val vertical: Int = 0)
