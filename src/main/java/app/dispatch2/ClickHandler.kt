package app.dispatch2

// Kind 0 tolerates a missing action and yields Unit; the other kinds return the action's result.
internal class ClickHandler(
    private val kind: Int,
    private val action: (() -> Any?)?
) : (Any?) -> Any? {
    /**
     * Kinds 1 and other values throw NullPointerException when action is null.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            action?.invoke()
            Unit
        }
        1 -> action!!.invoke()
        else -> action!!.invoke()
    }
}
