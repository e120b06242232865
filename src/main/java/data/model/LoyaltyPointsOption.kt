/*
 * A single loyalty points choice, an id with a price, encoded by LoyaltyPointsOptionSerializer,
 * with toString printing it in the form "Option(...)".
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable(with = LoyaltyPointsOptionSerializer::class)
public data class LoyaltyPointsOption(
    public val id: String,
    public val price: Double,
) {
    // Printed under its DTO name
    override fun toString(): String {
        return "Option(id=" + id + ", price=" + price + ")"
    }
}
