/*
 * Wraps a single MetricDto2 for serialization; the mask-taking constructor throws a missing-field
 * exception when bit 0 of the mask is clear.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class AddMetricRequest(
    val metric: MetricDto2,
) {
    /** Called by AddMetricRequestSerializer; metric (bit 0) is required. */
    constructor(seen: Int, metric: MetricDto2?) : this(
        metric.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, AddMetricRequestSerializer.descriptor) }!!
    )
}

