package snackbar

// For holders/TaggedHolder.kt: the manager's link back to a snackbar.
class SnackbarCallback(@JvmField val owner: BaseSnackbar)
