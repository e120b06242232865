package app.discount

import androidx.compose.ui.graphics.Color

/** For app/login/AuthScreenKt: how an icon is tinted ([flow]) and how opaque it is. */
data class ImageSize(val alpha: Float = 1f, val flow: Color)
