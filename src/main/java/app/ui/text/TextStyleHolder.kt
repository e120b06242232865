package app.ui.text

import app.ui.textstyle.TextStyleSpec

/** For app/login/AuthScreenKt: the style a text of the screen takes. */
data class TextStyleHolder(val spec: TextStyleSpec) {
    val style get() = spec.style
}
