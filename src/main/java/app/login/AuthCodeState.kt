package app.login

import app.date.PaymentDate

/**
 * codeRefreshTime is the earliest moment a new code may be requested.
 */
internal class AuthCodeState(
    val authId: String,
    val codeRefreshTime: PaymentDate,
)
