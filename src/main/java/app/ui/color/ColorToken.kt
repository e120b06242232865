package app.ui.color

/** For the payment-method sheet: the kit's named colours (`app.ui.theme.textSecondary`). */
object ColorToken
