/*
 * Serializable metric event record in which every field may be null.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable
data class MetricDto public constructor(
  val event: String?,
  val eventStyle: String?,
  val clientId: Long?,
  val userType: String?,
) {
  public companion object {
  }
}
