/*
 * Review screen state: container config, comment text, optional error code and whether sending is
 * allowed.
 */
package app.rating

import app.ui.state2.ContainerConfig

internal data class ReviewData(
    val screenConfig: ContainerConfig,
    val reviewComment: String,
    val reviewErrorCode: String?,
    val canSendReview: Boolean,
)
