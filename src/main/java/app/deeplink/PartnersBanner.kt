/*
 * Type-7 push payload with no bundle that holds a template code and analytics data. It is always
 * silent because the flag is fixed to true, and equality, hashing and the text form use both
 * values and the flag.
 */
package app.deeplink

import app.product.util.ToStringHelper

class PartnersBanner(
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
    // Because of this type check, a PartnersBanner never equals an OrdersBanner, even though both
    // hash the same values the same way and can share a hash.
    if (other !is PartnersBanner) return false

    if (templateCode != other.templateCode) return false
    if (analyticsData != other.analyticsData) return false
    if (needValvotraSwitchOffCheck != other.needValvotraSwitchOffCheck) return false

    return true
  }

  override fun hashCode(): Int {
    val h = 31 * templateCode.hashCode()
    val i = 31 * (h + (analyticsData?.hashCode() ?: 0))
    return i + needValvotraSwitchOffCheck.hashCode()
  }

  override fun toString(): String {
    return ToStringHelper.appendAndBuild(StringBuilder("PartnersBanner(templateCode=").append(templateCode).append(", analyticsData=").append(analyticsData).append(", needValvotraSwitchOffCheck="), needValvotraSwitchOffCheck, ")")
  }
}
