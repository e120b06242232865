/*
 * Type-7 push payload with no bundle that keeps a guid, the URL it came from and analytics data.
 * Equality compares all three, and the text form prints them in that order.
 */
package app.deeplink

import app.product.util.ToStringHelper

class PaymentCheckout(
  val guid: String,
  val originalUrl: String,
  val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
  7,
  null
) {

  override fun getPayloadType(): DeeplinkAnalyticsData? = this.analyticsData

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaymentCheckout) return false

    if (guid != other.guid) return false
    if (originalUrl != other.originalUrl) return false
    if (analyticsData != other.analyticsData) return false

    return true
  }

  override fun hashCode(): Int {
    val h = 31 * guid.hashCode()
    // originalUrl joins the hash through ToStringHelper after guid, and the analytics data is then
    // added without a further multiply by 31.
    val i = ToStringHelper.hashString(h, 31, originalUrl)
    return i + (analyticsData?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return "PaymentCheckout(guid=$guid, originalUrl=$originalUrl, analyticsData=$analyticsData)"
  }
}
