package app.webview3

import app.ui.util2.FlagsUtil

/** Ошибка запроса к API */
data class ApiError(val throwable: Throwable) : FlagsUtil()
