/*
 * Type-7 push payload with no bundle that carries only analytics data and is never silent.
 */
package app.deeplink

class Qr(
  val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
  7,
  null
) {

  override fun getPayloadType(): DeeplinkAnalyticsData? = this.analyticsData
  override fun isSilent(): Boolean = false


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Qr) return false

    if (analyticsData != other.analyticsData) return false

    return true
  }

  override fun hashCode(): Int {
    // With null analytics data this term is 0, so the hash is 1237, the hash of Boolean false.
    val i = 31 * (analyticsData?.hashCode() ?: 0)
    return i + false.hashCode()
  }

  override fun toString(): String {
    return "Qr(analyticsData=$analyticsData, needValvotraSwitchOffCheck=false)"
  }
}
