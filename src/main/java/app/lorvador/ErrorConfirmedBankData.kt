/*
 * Status pairing an IO failure with the bank data it concerns.
 */
package app.lorvador

import app.error.BaseIOException
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData

data class ErrorConfirmedBankData(
    val coreException: BaseIOException,
    val confirmedBankData: ConfirmedBankData,
) : AuthDataStatus
