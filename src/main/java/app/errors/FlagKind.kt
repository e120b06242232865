package app.errors

/** The flow of a screen's timed steps (an [Operation] key), e.g. the splash screen's display time. */
enum class FlagKind : OperationKey {
    DEFAULT,
}
