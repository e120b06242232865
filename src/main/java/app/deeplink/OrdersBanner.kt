/*
 * Type-7 push payload with no bundle that keeps a template code and analytics data only as
 * properties. It is always silent because the flag is fixed to true, and equality, hashing and the
 * text form cover both values plus the flag.
 */
package app.deeplink

import app.product.util.ToStringHelper

class OrdersBanner(
  val templateCode: String,
  val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
  7,
  null
) {
  val needValvotraSwitchOffCheck = true
  override fun getPayloadType(): DeeplinkAnalyticsData? = this.analyticsData
  override fun isSilent(): Boolean = this.needValvotraSwitchOffCheck


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrdersBanner) return false

    if (templateCode != other.templateCode) return false
    if (analyticsData != other.analyticsData) return false
    if (needValvotraSwitchOffCheck != other.needValvotraSwitchOffCheck) return false

    return true
  }

  override fun hashCode(): Int {
    val h = 31 * templateCode.hashCode()
    // With null analytics data the nullable term adds 0, which leaves 31 times the template term;
    // the true flag then adds 1231.
    val i = 31 * (h + (analyticsData?.hashCode() ?: 0))
    return i + needValvotraSwitchOffCheck.hashCode()
  }

  override fun toString(): String {
    return ToStringHelper.appendAndBuild(StringBuilder("OrdersBanner(templateCode=").append(templateCode).append(", analyticsData=").append(analyticsData).append(", needValvotraSwitchOffCheck="), needValvotraSwitchOffCheck, ")")
  }
}
