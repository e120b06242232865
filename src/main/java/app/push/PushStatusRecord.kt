/*
 * Pairs a push notification with its status and a text description; toString labels the output as
 * Param.
 */
package app.push

import app.pushstatus.PushStatus

data class PushStatusRecord(
    val pushData: PushNotificationData,
    val pushStatus: PushStatus,
    val pushStatusDesc: String
) {
    override fun toString(): String =
        "Param(pushData=$pushData, pushStatus=$pushStatus, pushStatusDesc=$pushStatusDesc)"
}
