package app.screen2

/** For `cg/OrderDetailsBlock`: a screen text given as it is ([AmountText]) or as a string resource ([TypedArgs]). */
object TextValues {
    fun ofString(text: CharSequence) = AmountText(text)

    fun ofResource(id: Int, vararg args: Any?) = TypedArgs(id, *args)
}
