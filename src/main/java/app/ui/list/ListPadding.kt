package app.ui.list

/** Gap filled for app/login/AuthScreenKt: the padding around a row of a list. */
data class ListPadding(val horizontal: Int = 0, val vertical: Int = 0)
