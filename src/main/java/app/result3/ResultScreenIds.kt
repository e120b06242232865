package app.result3

/**
 * For [ResultScreenFactory] and its factories: the ids of the locally built result screens, which have no
 * server config (the error and the success screen a factory builds from its string resources).
 */
const val UNKNOWN_ERROR_SCREEN = "unknown_error_screen"
const val UNKNOWN_SUCCESS_SCREEN = "unknown_success_screen"
