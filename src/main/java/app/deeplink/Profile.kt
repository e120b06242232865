/*
 * Type-6 push payload whose bundle holds the client id as a Long under client_id_extra, with the
 * analytics data kept as a property. It is never silent.
 */
package app.deeplink

import kotlin.Pair
import androidx.core.os.bundleOf

class Profile(
  val clientId: Long,
  val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
  6,
  bundleOf(clientId.let({
    Pair("client_id_extra", it)
  }))
) {

  override fun getPayloadType(): DeeplinkAnalyticsData? = this.analyticsData
  override fun isSilent(): Boolean = false


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Profile) return false

    if (clientId != other.clientId) return false
    if (analyticsData != other.analyticsData) return false

    return true
  }

  override fun hashCode(): Int {
    val c = 31 * clientId.hashCode()
    val i = 31 * (c + (analyticsData?.hashCode() ?: 0))
    // No flag property exists here, so the constant false adds Boolean false's hash, 1237, and the
    // text form also prints the flag as false.
    return i + false.hashCode()
  }

  override fun toString(): String {
    return "Profile(clientId=$clientId, analyticsData=$analyticsData, needValvotraSwitchOffCheck=false)"
  }
}
