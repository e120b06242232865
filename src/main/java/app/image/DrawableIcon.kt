package app.image

import app.ui.icons.IconResource

/** For app/login/EmailButtonContent: an icon of the app's drawables (the build's IconResource). */
fun drawableIcon(res: Int) = IconResource.drawable(res)
