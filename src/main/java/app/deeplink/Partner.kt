/*
 * Type-7 push payload with no bundle that keeps a partner URL and analytics data. Equality
 * compares both, and the hash is 31 times the URL hash plus the analytics hash, or plus 0 when
 * that value is null.
 */
package app.deeplink

class Partner(
  val partnerUrl: String,
  val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
  7,
  null
) {

  override fun getPayloadType(): DeeplinkAnalyticsData? = this.analyticsData

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Partner) return false

    if (partnerUrl != other.partnerUrl) return false
    if (analyticsData != other.analyticsData) return false

    return true
  }

  override fun hashCode(): Int {
    val h = 31 * partnerUrl.hashCode()
    return h + (analyticsData?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return "Partner(partnerUrl=$partnerUrl, analyticsData=$analyticsData)"
  }
}
