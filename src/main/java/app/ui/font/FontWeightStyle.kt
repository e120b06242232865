package app.ui.font

import androidx.compose.ui.text.font.FontWeight

/** For app/login/AuthScreenKt: a text's weight. */
enum class FontWeightStyle(val weight: FontWeight) {
    Regular(FontWeight.Normal),
    Medium(FontWeight.Medium),
    SemiBold(FontWeight.SemiBold),
}
