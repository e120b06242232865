package mainscreen

import bankauth.ConfirmedBankAuth

/** A bank sign-in result handed from MainActivity's callback handling to the sign-in screens. */
data class BankAuthEvent(val auth: ConfirmedBankAuth)
