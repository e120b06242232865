package app.ui.colors

/** For app/login/AuthScreenKt: the design's colours by their role (app.crypto's primaryColor() ...). */
object ColorKinds
