package data.model

import kotlinx.serialization.Serializable

/**
 * Puts the metric under a single "metric" key in the encoded body.
 */
@Serializable
data class AddMetricRequest(
    val metric: MetricDto2,
)
