package app.ui.icons

import app.discount.ImageSize

/** For app/login/AuthScreenKt: an icon of the app's drawables, tinted or not. */
class IconResource private constructor(val res: Int, val tint: ImageSize?) {
    companion object {
        fun drawable(res: Int) = IconResource(res, null)
        fun tintedDrawable(res: Int, tint: ImageSize) = IconResource(res, tint)
    }
}
