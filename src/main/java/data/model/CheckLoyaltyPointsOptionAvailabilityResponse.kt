package data.model

import kotlinx.serialization.Serializable

/**
 * "options" has no default, so it is required; an empty list is accepted.
 */
@Serializable
data class CheckLoyaltyPointsOptionAvailabilityResponse public constructor(
  val options: List<LoyaltyPointsOption>,
) {
  public companion object {
  }
}
