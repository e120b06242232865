/*
 * Holds one serializable token string with its expiry, and checks validity against the system
 * clock on every read, so a kept instance turns invalid once its expiry passes.
 */
package app.auth

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Instant
import kotlin.time.toJavaInstant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized type name is fixed to this string rather than derived from the class's own
 * package.
 */
@Serializable
@SerialName("com.valvotra.bnpl.auth.AuthToken")
data class AuthToken(
    val token: String,
    val expire: Instant,
    val originalExpirationSeconds: Int? = null,
    val createdAt: Instant? = null
) {
    // The token is valid while the current moment is before its expiry.
    val isValid: Boolean
        get() = Clock.System.now() < expire

    /** Whether the token stays valid for [margin] from now. */
    fun isNotExpired(margin: Duration = Duration.ZERO): Boolean = Clock.System.now() + margin < expire

    fun toDebugString(): String {
        // Day, month, year, 24-hour time and the zone's short name.
        val pattern = "dd.MM.yyyy HH:mm:ss z"
        val formatter = DateTimeFormatter.ofPattern(pattern)
        val zone = ZoneId.systemDefault()

        // The instant is converted to a java.time Instant and shown in the device's default time
        // zone, so the same token prints differently across zones.
        val expireDate = ZonedDateTime.ofInstant(expire.toJavaInstant(), zone)
        val expireTime = formatter.format(expireDate)
        val isValid = this.isValid
        return "AuthToken(expire=$expireTime, originalExpireSeconds=$originalExpirationSeconds, " +
                "isValid=$isValid, createdAt=$createdAt token=${token})"
    }

    fun toLogString(): String {
        // Reports only whether the token is non-blank, never its text.
        val isNotBlankT = !token.isBlank()
        val isValid = this.isValid
        return "AT(isNotBlankT='$isNotBlankT', expire=$expire, originalExpire=$originalExpirationSeconds, " +
                "createdAt=$createdAt isValid=$isValid)"
    }
}
