package app.ui.colors

/** Gap filled for app/login/AuthScreenKt: the design's colours by their role (app.crypto's primaryColor() ...). */
object ColorKinds
