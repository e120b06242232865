package bankauth

import com.valvotra.bnpl.data.local.entity.ConfirmedBankData

/** A bank sign-in that returned its state and code to the app. */
data class ConfirmedBankAuth(val data: ConfirmedBankData)
