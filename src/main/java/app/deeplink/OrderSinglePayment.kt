/*
 * Builds a type-6 push payload whose bundle holds the order id and client id under fixed keys,
 * created once in the superclass constructor call. getPayloadType returns the analytics data, and
 * isSilent returns the constant flag. Equality, hashing and the text form use all three
 * constructor values plus that flag.
 */
package app.deeplink

import kotlin.Pair
import app.di.HashHelper
import app.product.util.ToStringHelper
import androidx.core.os.bundleOf

/**
 * Payload for alert type 6 that carries the order and client ids as extras. It is always silent,
 * because needValvotraSwitchOffCheck is fixed to true.
 */
class OrderSinglePayment(
  val orderId: String,
  val clientId: Long,
  val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
  6,
  bundleOf(
  orderId.let({
    Pair("order_id_extra", it)
  }),
  clientId.let({
    // clientId goes into the bundle as a Long, so it has to be read back as a Long.
    Pair("client_id_extra", it)
  }))
){
  val needValvotraSwitchOffCheck = true
  override fun getPayloadType(): DeeplinkAnalyticsData? = this.analyticsData
  override fun isSilent(): Boolean = this.needValvotraSwitchOffCheck


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderSinglePayment) return false

    if (orderId != other.orderId) return false
    if (clientId != other.clientId) return false
    if (analyticsData != other.analyticsData) return false
    if (needValvotraSwitchOffCheck != other.needValvotraSwitchOffCheck) return false

    return true
  }

  override fun hashCode(): Int {
    val h = 31 * orderId.hashCode()
    val i = HashHelper.hashLong(h, 31, clientId)
    val i2 = 31 * (i + (analyticsData?.hashCode() ?: 0))
    // The flag is always true, so every instance adds Boolean true's hash, 1231, at this last
    // step.
    return i2 + needValvotraSwitchOffCheck.hashCode()
  }

  override fun toString(): String {
    return ToStringHelper.appendAndBuild(StringBuilder("OrderSinglePayment(orderId=").append(orderId).append(", clientId=").append(clientId).append(", analyticsData=").append(analyticsData).append(", needValvotraSwitchOffCheck="), needValvotraSwitchOffCheck, ")")
  }
}
