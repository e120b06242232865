package app.auth.confirmation

// For app/auth/confirmation/ScreenConfigHolder.java: the holder of its Companion field (no
// caller on the build uses a member of it).
class ScreenConfigHolderCompanion
