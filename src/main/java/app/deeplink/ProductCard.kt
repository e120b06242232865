/*
 * Type-7 push payload with no bundle that keeps a product id and analytics data. Two instances are
 * equal when both values match, and the hash is 31 times the id hash plus the analytics hash, or
 * plus 0 for null.
 */
package app.deeplink

class ProductCard(
  val productId: String,
  val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
  7,
  null
) {

  override fun getPayloadType(): DeeplinkAnalyticsData? = this.analyticsData

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProductCard) return false

    if (productId != other.productId) return false
    if (analyticsData != other.analyticsData) return false

    return true
  }

  override fun hashCode(): Int {
    val h = 31 * productId.hashCode()
    return h + (analyticsData?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return "ProductCard(productId=$productId, analyticsData=$analyticsData)"
  }
}
