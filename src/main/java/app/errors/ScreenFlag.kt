package app.errors

/** A named, timed step of a screen (the splash screen's display time): the name its log lines carry. */
data class ScreenFlag(val kind: FlagKind, val name: String)
