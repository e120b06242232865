/*
 * Copies the confirmed bank code, state, auth code and uri into an AuthRedirectParam and passes it
 * to analyticsDelegate.
 */
package app.brinenix

import com.valvotra.bnpl.data.local.entity.ConfirmedBankData

suspend fun BrineNixViewModel.`sendBankData`(bankData: ConfirmedBankData) =
    analyticsDelegate(
        AuthRedirectParam(
            bankCode = bankData.bankCode,
            state = bankData.state,
            authCode = bankData.authCode,
            uri = bankData.uri
        )
    )
