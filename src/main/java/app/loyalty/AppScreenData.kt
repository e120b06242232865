/*
 * Plain value holder pairing a screen id and client id with a nullable last open time and open
 * counts.
 */
package app.loyalty

import java.time.ZonedDateTime

data class AppScreenData(
    val screenId: String,
    val clientId: Long,
    val lastOpenDateTime: ZonedDateTime?,
    val openedCount: Int,
    val isOpenedFirstTimePerSession: Boolean,
    val openedCountPerSessions: Int)
