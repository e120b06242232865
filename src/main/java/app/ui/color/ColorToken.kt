package app.ui.color

/** Gap filled for the payment-method sheet: the kit's named colours (`app.ui.theme.textSecondary`). */
object ColorToken
