package app.auth

/**
 * The sign-in mode the debug screen runs in; its navigation argument names a constant, and an
 * unknown name falls back to [NOT_AUTH_MODE].
 */
enum class AuthMode {
    NOT_AUTH_MODE,
}
