package app.login

import app.loyalty.PhoneIdentificationParams
import data.model.AdditionalParam

/**
 * For the SMS code check (SmsCodeVerificationFlowHandler): the phone identification as the code
 * check request's additional parameters, one per device phone number and the OTP flag when known.
 */
fun PhoneIdentificationParams.toRequestDto(): List<AdditionalParam> =
    devicePhoneNumbers.orEmpty().map { AdditionalParam("devicePhoneNumber", it.number) } +
        listOfNotNull(isOtpReceived?.let { AdditionalParam("isOtpReceived", it.toString()) })
