package app.account2

// For app/account2/ProgressState.java: the holder of its Companion field (no caller on the
// build uses a member of it).
class ProgressStateCompanion
