package app.ui.search

import app.widgets.text.TextAlignment

/** For app/login/AuthScreenKt: how a text lines up. */
enum class SearchMode(val alignment: TextAlignment) {
    START(TextAlignment.Start),
    CENTER(TextAlignment.Center),
}
