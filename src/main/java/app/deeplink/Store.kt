/*
 * Type-7 push payload with no bundle that keeps a store id and analytics data. Equality needs both
 * to match, and the hash is 31 times the id hash plus the analytics hash, or plus 0 when that
 * value is null.
 */
package app.deeplink

class Store(
  val storeId: String,
  val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
  7,
  null
) {

  override fun getPayloadType(): DeeplinkAnalyticsData? = this.analyticsData

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Store) return false

    if (storeId != other.storeId) return false
    if (analyticsData != other.analyticsData) return false

    return true
  }

  override fun hashCode(): Int {
    val h = 31 * storeId.hashCode()
    return h + (analyticsData?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return "Store(storeId=$storeId, analyticsData=$analyticsData)"
  }
}
