package app.ui.list.style

/** For the payment-method sheet: a list's look, its [background] and [shape] (the kit's plain ones). */
class ListStyle(val background: ListBackground, val shape: ListShape)

/** The list's plain background. */
object ListBackground

/** The list's plain shape. */
object ListShape
