package app.config

import app.style.ImageRequestStyle
import app.ui.icons.IconResource

/** For app/login/EmailButtonContent: a prompt's [icon], drawn as [imageStyle] says. */
class ButtonConfig(val icon: IconResource, val imageStyle: ImageRequestStyle)
