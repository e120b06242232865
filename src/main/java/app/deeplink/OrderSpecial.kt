/*
 * Builds a type-6 push payload whose bundle carries five values, each under its own fixed key:
 * order id, option id, client id, special id and special URL code. The bundle is created once,
 * when the superclass is constructed. getPayloadType returns the analytics data, and the payload
 * is always silent because the flag is fixed to true. Equality, hashing and the text form cover
 * every constructor value plus the flag.
 */
package app.deeplink

import kotlin.Pair
import app.di.HashHelper
import app.product.util.ToStringHelper
import androidx.core.os.bundleOf

class OrderSpecial(
  val orderId: String,
  val optionId: String,
  val clientId: Long,
  val specialId: String,
  val specialUrlCode: String,
  val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
    6,
    bundleOf(
    orderId.let({
      Pair("order_id_extra", it)
    }),
    optionId.let({
      Pair("option_id_extra", it)
    }),
    clientId.let({
      Pair("client_id_extra", it)
    }),
    specialId.let({
      Pair("special_id_extra", it)
    }),
    specialUrlCode.let({
      // specialUrlCode is stored under special_code_url_extra, so a reader must use this key and
      // not one that matches the property name.
      Pair("special_code_url_extra", it)
    }))
  ) {
  val needValvotraSwitchOffCheck = true
  override fun getPayloadType(): DeeplinkAnalyticsData? = this.analyticsData
  override fun isSilent(): Boolean = this.needValvotraSwitchOffCheck


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderSpecial) return false

    if (orderId != other.orderId) return false
    if (optionId != other.optionId) return false
    if (clientId != other.clientId) return false
    if (specialId != other.specialId) return false
    if (specialUrlCode != other.specialUrlCode) return false
    if (analyticsData != other.analyticsData) return false
    if (needValvotraSwitchOffCheck != other.needValvotraSwitchOffCheck) return false

    return true
  }

  // Fields are folded in the same order that equals compares them, starting with orderId and
  // ending with the flag, whose fixed hash of 1231 is added last.
  override fun hashCode(): Int {
    val hCode = 31 * orderId.hashCode()
    val hCode1 = ToStringHelper.hashString(hCode, 31, optionId)
    val hCode2 = HashHelper.hashLong(hCode1, 31, clientId)
    val hCode3 = ToStringHelper.hashString(hCode2, 31, specialId)
    val hCode4 = ToStringHelper.hashString(hCode3, 31, specialUrlCode)
    val hCode5 = 31 * (hCode4 + (analyticsData?.hashCode() ?: 0))
    return hCode5 + needValvotraSwitchOffCheck.hashCode()
  }

  override fun toString(): String {
    return ToStringHelper.appendAndBuild(StringBuilder("OrderSpecial(orderId=").append(orderId).append(", optionId=").append(optionId).append(", clientId=").append(clientId).append(", specialId=").append(specialId).append(", specialUrlCode=").append(specialUrlCode).append(", analyticsData=").append(analyticsData).append(", needValvotraSwitchOffCheck="), needValvotraSwitchOffCheck, ")")
  }
}
