/*
 * Type-7 push payload with no bundle that carries only analytics data. Equality and hash use that
 * value alone, and null data hashes to 0.
 */
package app.deeplink

class Shops(
  val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
  7,
  null
) {

  override fun getPayloadType(): DeeplinkAnalyticsData? = this.analyticsData

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Shops) return false

    if (analyticsData != other.analyticsData) return false

    return true
  }

  override fun hashCode(): Int = analyticsData?.hashCode() ?: 0

  override fun toString(): String {
    return "Shops(analyticsData=$analyticsData)"
  }
}
