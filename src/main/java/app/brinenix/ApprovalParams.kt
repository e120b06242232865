/*
 * Carries an approval's bank code, auth code, email, confirmation flag and notification consent;
 * toString prints them under the label Param.
 */
package app.brinenix

data class ApprovalParam(
    val bankCode: String,
    val authCode: String,
    val isConfirmed: Boolean,
    val email: String,
    val isNotificationApproved: Boolean
) {
    override fun toString(): String =
        "Param(bankCode=$bankCode, authCode=$authCode, isConfirmed=$isConfirmed, email=$email, " +
            "isNotificationApproved=$isNotificationApproved)"
}
