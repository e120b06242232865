/*
 * Type-7 payload with no bundle that carries only analytics data. Equality and hash depend on that
 * value alone, so two instances with null data are equal and both hash to 0.
 */
package app.deeplink

class Orders(
  val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
  7,
  null
) {

  override fun getPayloadType(): DeeplinkAnalyticsData? = this.analyticsData

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Orders) return false

    if (analyticsData != other.analyticsData) return false

    return true
  }

  override fun hashCode(): Int = analyticsData?.hashCode() ?: 0

  override fun toString(): String {
    return "Orders(analyticsData=$analyticsData)"
  }
}
