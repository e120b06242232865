package app.ui.util2

/**
 * For `app/webview3/ApiError.kt` and `KeyboardEventLog`: the base of the web screen's page states
 * (`app/webview3/WebViewModel.kt`).
 */
abstract class FlagsUtil
