/*
 * Action carrying the entered code, device phone numbers and OTP flag.
 */
package app.login

import app.state2.Action

data class VerifyCode(
    val code: String,
    val devicePhoneNumbers: List<String>,
    val isOtpReceived: Boolean?,
) : Action
