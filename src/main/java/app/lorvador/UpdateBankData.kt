/*
 * Action carrying replacement confirmed bank data.
 */
package app.lorvador

import com.valvotra.bnpl.data.local.entity.ConfirmedBankData

data class UpdateBankData(val confirmedBankData: ConfirmedBankData,) : AuthDataAction
