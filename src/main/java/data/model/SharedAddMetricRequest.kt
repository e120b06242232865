/*
 * Serializable request holding a single MetricDto as its only field.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable
data class SharedAddMetricRequest public constructor(
  val metric: MetricDto,
) {
  public companion object {
  }
}
