package app.errors

/** The kind of a timed screen step. */
enum class FlagKind {
    DEFAULT,
}
